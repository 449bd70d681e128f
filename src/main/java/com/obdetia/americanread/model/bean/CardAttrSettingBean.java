/*
 * Holds a three-level tree of strings: the top bean keeps a grade and a card count plus one
 * CardlistBean, which keeps a display string and one Grade4attrBean with five grade strings.
 * Gson's @SerializedName maps the numeric JSON keys "1" to "5" onto the grade fields, because Java
 * identifiers cannot start with a digit. Every level is Serializable and every reference stays
 * null until set.
 */
package com.obdetia.americanread.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardAttrSettingBean implements Serializable {

    private String grade;
    /**
     * Stored as a String, so callers wanting a count must parse it themselves and deal with null.
     */
    private String cardcount;

    public String getCardcount() {
        return cardcount;
    }

    public void setCardcount(String cardcount) {
        this.cardcount = cardcount;
    }

    /**
     * A single nested object, not a list despite the name; null until set.
     */
    private CardlistBean cardlist;

    public CardlistBean getCardlist() {
        return cardlist;
    }

    public void setCardlist(CardlistBean cardlist) {
        this.cardlist = cardlist;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public static class CardlistBean implements Serializable {

        private Grade4attrBean grade4attr;
        private String gradedisp;

        public Grade4attrBean getGrade4attr() {
            return grade4attr;
        }

        public void setGrade4attr(Grade4attrBean grade4attr) {
            this.grade4attr = grade4attr;
        }

        public String getGradedisp() {
            return gradedisp;
        }

        public void setGradedisp(String gradedisp) {
            this.gradedisp = gradedisp;
        }

        public static class Grade4attrBean implements Serializable {

            /**
             * Example: JSON {"1":"A","3":"C"} sets grade1 to "A" and grade3 to "C" and leaves the
             * other three fields null.
             */
            @SerializedName("1")
            private String grade1;
            @SerializedName("2")
            private String grade2;
            @SerializedName("3")
            private String grade3;
            @SerializedName("4")
            private String grade4;
            @SerializedName("5")
            private String grade5;

            public String getGrade1() {
                return grade1;
            }

            public void setGrade1(String grade1) {
                this.grade1 = grade1;
            }

            public String getGrade2() {
                return grade2;
            }

            public void setGrade2(String grade2) {
                this.grade2 = grade2;
            }

            public String getGrade3() {
                return grade3;
            }

            public void setGrade3(String grade3) {
                this.grade3 = grade3;
            }

            public String getGrade4() {
                return grade4;
            }

            public void setGrade4(String grade4) {
                this.grade4 = grade4;
            }

            public String getGrade5() {
                return grade5;
            }

            public void setGrade5(String grade5) {
                this.grade5 = grade5;
            }
        }
    }

}
