/*
 * Carries one theme between the JSON and the screens; the id is fixed when built and only the name
 * can change afterwards.
 */
package ath.dontthinkso.patchworkmoviefactory.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A quiz theme, sent and received as JSON through Gson.
 */
public class Theme implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The name starts null until setName or parsed JSON fills it.
     */
    public Theme(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
