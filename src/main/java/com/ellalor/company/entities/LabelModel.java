/*
 * Holds a label response: a result string and a Data object with two lists, sysHabits and
 * myHabits. Each level is Serializable and overrides toString to print its fields. toString on
 * LabelModel prints the whole tree, because string concatenation calls Data.toString, then each
 * list's toString, then each element's toString.
 */
package com.ellalor.company.entities;

import java.io.Serializable;
import java.util.List;

public class LabelModel implements Serializable {

    /**
     * A public field with no accessors; callers read and write it directly.
     */
    public String result;

    @Override
    public String toString() {
        // Concatenation turns a null data into "null" instead of throwing.
        return "LabelModel{" +
                "result='" + result + '\'' +
                ", data=" + data +
                '}';
    }

    public Data data;

    /**
     * A non-static inner class, so each Data holds a reference to its enclosing LabelModel and
     * needs one to be created; serializing a Data also serializes that enclosing object, which
     * works because LabelModel is Serializable.
     */
    public class Data implements Serializable {

        public List<SysHabits> sysHabits;

        public List<MyHabits> myHabits;

        @Override
        public String toString() {
            return "Data{" +
                    "sysHabits=" + sysHabits +
                    ", myHabits=" + myHabits +
                    '}';
        }

        /**
         * Also non-static, so each instance needs an enclosing Data and carries a reference to it
         * when serialized.
         */
        public class SysHabits implements Serializable {
            public String bgColor;
            public String name;
            public String icon;
            public String fontColor;
            public int id;
            public String content;

            @Override
            public String toString() {
                return "SysHabits{" +
                        "bgColor='" + bgColor + '\'' +
                        ", name='" + name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", fontColor='" + fontColor + '\'' +
                        ", id=" + id +
                        ", content='" + content + '\'' +
                        '}';
            }
        }

        /**
         * Like SysHabits, this class implements Serializable, so a LabelModel with a non-empty
         * myHabits list can be serialized.
         */
        public class MyHabits implements Serializable {
            public String content;
            public String name;


            @Override
            public String toString() {
                return "MyHabits{" +
                        "content='" + content + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
