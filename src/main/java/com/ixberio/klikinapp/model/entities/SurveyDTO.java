/*
 * Survey posted to surveys with commerce, customer, a score and comments. All four are set once in
 * the constructor, with no getters or setters.
 */
package com.ixberio.klikinapp.model.entities;

public class SurveyDTO {

    private String commerceId;
    private String customerId;
    private int score;
    private String comments;

    public SurveyDTO(String commerceId, String customerId, int score, String comments) {
        this.commerceId = commerceId;
        this.customerId = customerId;
        this.score = score;
        this.comments = comments;
    }
}
