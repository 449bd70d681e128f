package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Result of the speech evaluation engine for a passage (coreType en.pred.exam): params echoes the
 * request as in CSSentResultBean, result.details holds the sentences, each scoring its words.
 */
public class CSPredResultBean {

    private CSSentResultBean.ParamsDTO params;
    private ResultDTO result;

    public CSSentResultBean.ParamsDTO getParams() {
        return params;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private List<DetailsDTO> details;

        public List<DetailsDTO> getDetails() {
            return details;
        }

        public static class DetailsDTO {
            private List<WordsDTO> words;

            public List<WordsDTO> getWords() {
                return words;
            }

            public static class WordsDTO {
                private String text;
                private double score;

                public String getText() {
                    return text;
                }

                public double getScore() {
                    return score;
                }
            }
        }
    }
}
