/*
 * Holds a music id, name, file and lyric string in public fields and keeps downed private behind a
 * getter and setter, defaulting to 0.
 */
package com.obdetia.americanread.model.bean;

public class GetMusicBean {

        public Long music_id;
        public String  music_name;
        public String  music_file;
        public String  music_lyric_app;
        private int downed;
        public int getDowned() {
                return downed;
        }
        public void setDowned(int downed) {
                this.downed = downed;
        }
}
