/*
 * Public rating summary fields, serializable with the default Java mechanism.
 */
package com.alvolix.distributor.entity;

import java.io.Serializable;

public class RatingEntity implements Serializable {

    public int max;
    public double average;
    public String stars;
    public int min;

}
