/*
 * Serializable Gson model of an editing table: a theme, a clip count and a list of Cooc entries,
 * plus an optional id. One constructor sets the theme and clip count; the other sets only the id.
 * Every field a constructor skips stays null until a setter or Gson fills it.
 */
package ath.dontthinkso.patchworkmoviefactory.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EditingTable implements Serializable{
    private static final long serialVersionUID = -5014019294269046361L;
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("theme")
    public Theme theme;
    /**
     * Starts as null rather than an empty list, so callers must check it before iterating when the
     * JSON had no coocs.
     */
    @Expose
    @SerializedName("coocs")
    public List<Cooc> coocs = null;
    @Expose
    @SerializedName("clip_number")
    public Integer clipNumber;

    /**
     * Leaves id and coocs null; for example, new EditingTable(theme, 4) stores 4, which maps to
     * the clip_number key.
     */
    public EditingTable(Theme theme, Integer clipNumber) {
        this.clipNumber = clipNumber;
        this.theme = theme;
    }

    public EditingTable(Integer id){
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public List<Cooc> getCoocs() {
        return coocs;
    }

    public void setCoocs(List<Cooc> coocs) {
        this.coocs = coocs;
    }

    public Integer getClipNumber() {
        return clipNumber;
    }

    public void setClipNumber(Integer clipNumber) {
        this.clipNumber = clipNumber;
    }

}
