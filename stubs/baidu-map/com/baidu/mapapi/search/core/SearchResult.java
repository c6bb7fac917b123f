// Stand-in for the Baidu Map SDK: the base of search answers.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, NETWORK_ERROR, SEARCH_SERVER_INTERNAL_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
