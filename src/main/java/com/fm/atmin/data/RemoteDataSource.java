package com.fm.atmin.data;

/**
 * Common base of the classes that call the backend through BaseService's Retrofit clients.
 */
public class RemoteDataSource {
}
