/*
 * Maps the whole trending response: an int success code, a message, and three lists for live
 * cases, posts and webinars, each under its own JSON key.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WhatsTrendingModel implements Serializable {


    /**
     * An int status that stays 0 when the key is missing from the JSON.
     */
    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response lacks casesLiveTop; the getter hands back this same list rather than
     * a copy, and TrendingCasePagerAdapter treats a null list as zero pages.
     */
    @SerializedName("casesLiveTop")
    private ArrayList<TrendingCaseModel> trendingCaseModelArrayList;

    @SerializedName("postTop")
    private ArrayList<TrendingPostModel> trendingPostModelArrayList;
    @SerializedName("webinarTop")
    private ArrayList<TrendingWebinarModel> trendingWebinarModelArrayList;


    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TrendingCaseModel> getTrendingCaseModelArrayList() {
        return trendingCaseModelArrayList;
    }

    public ArrayList<TrendingPostModel> getTrendingPostModelArrayList() {
        return trendingPostModelArrayList;
    }

    public ArrayList<TrendingWebinarModel> getTrendingWebinarModelArrayList() {
        return trendingWebinarModelArrayList;
    }
}
