package com.selmeria.bean;

import java.util.List;

/**
 * One page of a paged list as the server sends it.
 */
public class PagerData<T> {
    public List<T> list;
    public int pageNum;
    public int pageSize;
    public int total;
    public boolean isLastPage;
}
