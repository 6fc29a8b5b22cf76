/*
 * The class has no fields, so parsing any JSON into it keeps none of the keys.
 */
package com.jalnoria.eber.models.responsemodels;

public class PagoAccountDeleteResponse {


    public PagoAccountDeleteResponse() {
    }
}
