/*
 * Serializable cast member record with name, alt, id and an AvatarsEntity avatar.
 */
package com.alvolix.distributor.entity;

import java.io.Serializable;

/**
 * des:主演
 */
public class CastsEntity implements Serializable {

    public AvatarsEntity avatars;
    public String name;
    public String alt;
    public String id;
}
