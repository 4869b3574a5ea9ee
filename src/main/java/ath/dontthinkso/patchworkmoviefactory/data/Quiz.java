/*
 * Gson model of a quiz: an id, a name, the EditingTable it is built from and a completion value.
 * The two constructors serve separate uses. One pairs a table with a name; the other pairs an id
 * with a completion value. Fields a constructor skips stay null.
 */
package ath.dontthinkso.patchworkmoviefactory.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quiz implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("editing_table")
    public EditingTable editingTable;
    @Expose
    @SerializedName("completion")
    private Integer completion;  // quizできているか

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EditingTable getEditingTable() {
        return editingTable;
    }

    public void setEditingTable(EditingTable editingTable) {
        this.editingTable = editingTable;
    }

    public Integer getCompletion() {
        return completion;
    }

    public void setCompletion(Integer completion) {
        this.completion = completion;
    }

    public Quiz(EditingTable editingTable, String name){
        this.editingTable = editingTable;
        this.name = name;
    }

    /**
     * completion arrives as an int and is boxed, so this constructor never stores a null
     * completion; for example, new Quiz(3, 1) sets id 3 and completion 1.
     */
    public Quiz(Integer id, int completion){
        this.id = id;
        this.completion = completion;
    }
}
