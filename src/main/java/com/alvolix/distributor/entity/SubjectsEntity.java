/*
 * Holds one subject record in public Serializable fields, and three getters turn the genres,
 * directors and casts lists into single "&"-joined strings.
 */
package com.alvolix.distributor.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SubjectsEntity implements Serializable {

    public RatingEntity rating;
    public String title;
    public int collect_count;
    public String original_title;
    public String subtype;
    public String year;
    public ImagesEntity images;
    public String alt;
    public String id;
    public List<String> genres;
    public List<CastsEntity> casts;
    public List<DirectorsEntity> directors;

   /**
    * Returns "" when genres is null or empty; otherwise joins the entries, so [Drama, Crime] gives
    * "Drama&Crime". The separator is added only once genresText is non-empty, so an empty first
    * entry is replaced rather than leaving a leading "&".
    */
   public String getGenres(){
        String genresText = "";
        if(this.genres!=null && this.genres.size() > 0){
            for (String genre :
                    this.genres) {
                if(TextUtils.isEmpty(genresText))
                {
                    genresText = genre;
                }
                else
                {
                    genresText+="&"+genre;
                }
            }
        }
        return genresText;

    }
    /**
     * Same joining rule as getGenres, applied to each director's name field; the local keeps the
     * genresText name.
     */
    public String getDirectors(){
        String genresText = "";
        if(this.directors!=null && this.directors.size()> 0){
            for (DirectorsEntity director: this.directors)
            {
                if(TextUtils.isEmpty(genresText)){
                    genresText = director.name;
                }
                else
                {
                    genresText += "&" + director.name;
                }
            }
        }
        return genresText;

    }
    /**
     * Same joining rule, applied to each cast entry's name.
     */
    public String getCasts(){
        String genresText = "";
        if(this.casts!=null && this.casts.size()> 0){
            for (CastsEntity casts: this.casts)
            {
                if(TextUtils.isEmpty(genresText)){
                    genresText = casts.name;
                }
                else
                {
                    genresText += "&" + casts.name;
                }
            }
        }
        return genresText;

    }
}
