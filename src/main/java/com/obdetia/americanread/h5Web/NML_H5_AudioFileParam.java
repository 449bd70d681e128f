/*
 * Plain mutable holder of audio file references: forty separately numbered File fields plus one
 * List<File>, each with a getter and setter. Every accessor stores or returns the reference
 * exactly as given, with no checks on null, existence or duplicates. The numbered slots and the
 * list are independent: filling one never changes the other. The fields have package access, so
 * code in the same package can read or write them directly without the accessors, and all start as
 * null until something sets them.
 */
package com.obdetia.americanread.h5Web;

import java.io.File;
import java.util.List;

public class NML_H5_AudioFileParam {
    /**
     * Forty numbered slots declared in groups of ten; each starts as null and changes only through
     * its own setter or by direct access from this package.
     */
    File mp3File1,mp3File2,mp3File3,mp3File4,mp3File5,mp3File6,
            mp3File7,mp3File8,mp3File9,mp3File10;
    File mp3File11,mp3File12,mp3File13,mp3File14,mp3File15,mp3File16,
            mp3File17,mp3File18,mp3File19,mp3File20;
    File mp3File21,mp3File22,mp3File23,mp3File24,mp3File25,mp3File26,
            mp3File27,mp3File28,mp3File29,mp3File30;
    File mp3File31,mp3File32,mp3File33,mp3File34,mp3File35,mp3File36,
            mp3File37,mp3File38,mp3File39,mp3File40;
    /**
     * Separate list reference, independent of the numbered fields; filling the slots does not
     * populate it and setting it does not fill the slots.
     */
    List<File> listMp3File;

    /**
     * Each numbered getter returns the stored reference unchanged, so callers get null for any
     * slot that has not been set.
     */
    public File getMp3File1() {
        return mp3File1;
    }

    /**
     * Each numbered setter overwrites the slot with no checks; passing null clears it, and the
     * same File may be stored in several slots at once.
     */
    public void setMp3File1(File mp3File1) {
        this.mp3File1 = mp3File1;
    }

    public File getMp3File2() {
        return mp3File2;
    }

    public void setMp3File2(File mp3File2) {
        this.mp3File2 = mp3File2;
    }

    public File getMp3File3() {
        return mp3File3;
    }

    public void setMp3File3(File mp3File3) {
        this.mp3File3 = mp3File3;
    }

    public File getMp3File4() {
        return mp3File4;
    }

    public void setMp3File4(File mp3File4) {
        this.mp3File4 = mp3File4;
    }

    public File getMp3File5() {
        return mp3File5;
    }

    public void setMp3File5(File mp3File5) {
        this.mp3File5 = mp3File5;
    }

    public File getMp3File6() {
        return mp3File6;
    }

    public void setMp3File6(File mp3File6) {
        this.mp3File6 = mp3File6;
    }

    public File getMp3File7() {
        return mp3File7;
    }

    public void setMp3File7(File mp3File7) {
        this.mp3File7 = mp3File7;
    }

    public File getMp3File8() {
        return mp3File8;
    }

    public void setMp3File8(File mp3File8) {
        this.mp3File8 = mp3File8;
    }

    public File getMp3File9() {
        return mp3File9;
    }

    public void setMp3File9(File mp3File9) {
        this.mp3File9 = mp3File9;
    }

    /**
     * Slot 10 closes the first group of ten; slots 11 through 40 repeat the same getter and setter
     * pattern exactly.
     */
    public File getMp3File10() {
        return mp3File10;
    }

    public void setMp3File10(File mp3File10) {
        this.mp3File10 = mp3File10;
    }

    public File getMp3File11() {
        return mp3File11;
    }

    public void setMp3File11(File mp3File11) {
        this.mp3File11 = mp3File11;
    }

    public File getMp3File12() {
        return mp3File12;
    }

    public void setMp3File12(File mp3File12) {
        this.mp3File12 = mp3File12;
    }

    public File getMp3File13() {
        return mp3File13;
    }

    public void setMp3File13(File mp3File13) {
        this.mp3File13 = mp3File13;
    }

    public File getMp3File14() {
        return mp3File14;
    }

    public void setMp3File14(File mp3File14) {
        this.mp3File14 = mp3File14;
    }

    public File getMp3File15() {
        return mp3File15;
    }

    /**
     * Setters are independent: setting slot 15 leaves slots 14 and 16 and the list untouched.
     */
    public void setMp3File15(File mp3File15) {
        this.mp3File15 = mp3File15;
    }

    public File getMp3File16() {
        return mp3File16;
    }

    public void setMp3File16(File mp3File16) {
        this.mp3File16 = mp3File16;
    }

    public File getMp3File17() {
        return mp3File17;
    }

    public void setMp3File17(File mp3File17) {
        this.mp3File17 = mp3File17;
    }

    public File getMp3File18() {
        return mp3File18;
    }

    public void setMp3File18(File mp3File18) {
        this.mp3File18 = mp3File18;
    }

    public File getMp3File19() {
        return mp3File19;
    }

    public void setMp3File19(File mp3File19) {
        this.mp3File19 = mp3File19;
    }

    public File getMp3File20() {
        return mp3File20;
    }

    public void setMp3File20(File mp3File20) {
        this.mp3File20 = mp3File20;
    }

    /**
     * Slot 21 starts the third group; its accessors behave exactly like those of slot 1.
     */
    public File getMp3File21() {
        return mp3File21;
    }

    public void setMp3File21(File mp3File21) {
        this.mp3File21 = mp3File21;
    }

    public File getMp3File22() {
        return mp3File22;
    }

    public void setMp3File22(File mp3File22) {
        this.mp3File22 = mp3File22;
    }

    public File getMp3File23() {
        return mp3File23;
    }

    public void setMp3File23(File mp3File23) {
        this.mp3File23 = mp3File23;
    }

    public File getMp3File24() {
        return mp3File24;
    }

    public void setMp3File24(File mp3File24) {
        this.mp3File24 = mp3File24;
    }

    public File getMp3File25() {
        return mp3File25;
    }

    public void setMp3File25(File mp3File25) {
        this.mp3File25 = mp3File25;
    }

    public File getMp3File26() {
        return mp3File26;
    }

    public void setMp3File26(File mp3File26) {
        this.mp3File26 = mp3File26;
    }

    public File getMp3File27() {
        return mp3File27;
    }

    public void setMp3File27(File mp3File27) {
        this.mp3File27 = mp3File27;
    }

    public File getMp3File28() {
        return mp3File28;
    }

    public void setMp3File28(File mp3File28) {
        this.mp3File28 = mp3File28;
    }

    public File getMp3File29() {
        return mp3File29;
    }

    public void setMp3File29(File mp3File29) {
        this.mp3File29 = mp3File29;
    }

    public File getMp3File30() {
        return mp3File30;
    }

    public void setMp3File30(File mp3File30) {
        this.mp3File30 = mp3File30;
    }

    public File getMp3File31() {
        return mp3File31;
    }

    public void setMp3File31(File mp3File31) {
        this.mp3File31 = mp3File31;
    }

    public File getMp3File32() {
        return mp3File32;
    }

    public void setMp3File32(File mp3File32) {
        this.mp3File32 = mp3File32;
    }

    public File getMp3File33() {
        return mp3File33;
    }

    public void setMp3File33(File mp3File33) {
        this.mp3File33 = mp3File33;
    }

    public File getMp3File34() {
        return mp3File34;
    }

    public void setMp3File34(File mp3File34) {
        this.mp3File34 = mp3File34;
    }

    public File getMp3File35() {
        return mp3File35;
    }

    public void setMp3File35(File mp3File35) {
        this.mp3File35 = mp3File35;
    }

    public File getMp3File36() {
        return mp3File36;
    }

    public void setMp3File36(File mp3File36) {
        this.mp3File36 = mp3File36;
    }

    public File getMp3File37() {
        return mp3File37;
    }

    public void setMp3File37(File mp3File37) {
        this.mp3File37 = mp3File37;
    }

    public File getMp3File38() {
        return mp3File38;
    }

    public void setMp3File38(File mp3File38) {
        this.mp3File38 = mp3File38;
    }

    public File getMp3File39() {
        return mp3File39;
    }

    public void setMp3File39(File mp3File39) {
        this.mp3File39 = mp3File39;
    }

    /**
     * Slot 40 is the highest numbered field, so more than forty files can only be held through the
     * list.
     */
    public File getMp3File40() {
        return mp3File40;
    }

    public void setMp3File40(File mp3File40) {
        this.mp3File40 = mp3File40;
    }

    /**
     * Returns the list reference itself, not a copy, so changes made through the returned list are
     * seen by every holder of this object; null until setListMp3File is called.
     */
    public List<File> getListMp3File() {
        return listMp3File;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getListMp3File; null is accepted.
     */
    public void setListMp3File(List<File> listMp3File) {
        this.listMp3File = listMp3File;
    }
}
