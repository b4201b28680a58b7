/*
 * Paged list response holding a title, the start, count and total paging counters, and the subject
 * entries.
 */
package com.alvolix.distributor.base;

import com.alvolix.distributor.entity.SubjectsEntity;

import java.util.List;

/**
 * des:body体.
 *
 */
public class BaseMovieEntity {
    public int count;
    public int start;
    public int total;
    public String title;

    public List<SubjectsEntity>  subjects;
}
