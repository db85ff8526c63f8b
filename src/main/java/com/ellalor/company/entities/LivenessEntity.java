/*
 * Holds a liveness response with delta, image_env, image_best, the image_action list, msg and
 * result, all as plain getters and setters.
 */
package com.ellalor.company.entities;

import java.util.List;

public class LivenessEntity {
    /**
     * delta : 301
     * image_env : xxxx
     * image_best : xxxxx
     * image_action : ["image1","image2","image3"]
     * result : 1
     */

    private String delta;
    /**
     * delta is text, even though the sample value 301 is numeric.
     */
    private String image_env;
    private String image_best;
    private String msg;
    private String result;
    /**
     * The list is stored by reference, so changes the caller makes to the list after
     * setImage_action are seen through getImage_action.
     */
    private List<String> image_action;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getImage_env() {
        return image_env;
    }

    public void setImage_env(String image_env) {
        this.image_env = image_env;
    }

    public String getImage_best() {
        return image_best;
    }

    public void setImage_best(String image_best) {
        this.image_best = image_best;
    }

    public List<String> getImage_action() {
        return image_action;
    }

    public void setImage_action(List<String> image_action) {
        this.image_action = image_action;
    }

    @Override
    public String toString() {
        // Prints every field except msg, and a null list shows as "null".
        return "LivenessEntity{" +
                "delta='" + delta + '\'' +
                ", image_env='" + image_env + '\'' +
                ", image_best='" + image_best + '\'' +
                ", image_action=" + image_action +
                ", result='" + result + '\'' +
                '}';
    }
}
