package com.obdetia.americanread.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of the speech evaluation engine for a sentence (coreType en.sent.score): params echoes
 * the request (nowPlayPage is the page read), result.details scores each word (char, score 0-100).
 */
public class CSSentResultBean {

    private ParamsDTO params;
    private ResultDTO result;

    public ParamsDTO getParams() {
        return params;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ParamsDTO {
        private RequestDTO request;

        public RequestDTO getRequest() {
            return request;
        }

        public static class RequestDTO {
            private String nowPlayPage;

            public String getNowPlayPage() {
                return nowPlayPage;
            }
        }
    }

    public static class ResultDTO {
        private List<DetailsDTO> details;

        public List<DetailsDTO> getDetails() {
            return details;
        }

        public static class DetailsDTO {
            /**
             * The JSON key is "char", a Java keyword.
             */
            @SerializedName("char")
            private String charX;
            private int score;

            public String getCharX() {
                return charX;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
