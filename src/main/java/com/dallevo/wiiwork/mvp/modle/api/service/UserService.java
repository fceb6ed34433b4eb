/*
 * Retrofit interface whose listUsers sends GET /users with since and per_page as query parameters
 * and a fixed Accept header, and emits the parsed user list through an Rx Observable.
 */
package com.dallevo.wiiwork.mvp.modle.api.service;

import com.dallevo.wiiwork.mvp.modle.entity.User;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <p>描述：Server层的UserService接口</p>
 * Retrofit的API通过注解+接口来请求数据
 */
public interface UserService {
    String ACCEPT_HEADER = "Accept: application/vnd.github.v3+json";

    @GET("/users")
    @Headers(ACCEPT_HEADER)
    Observable<List<User>> listUsers(@Query("since") int since, @Query("per_page") int per_page);
}
