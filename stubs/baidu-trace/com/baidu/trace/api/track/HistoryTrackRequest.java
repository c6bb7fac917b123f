// Stand-in for the Baidu Trace (Yingyan) SDK: a query of the gathered points of an entity.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;

/**
 * The stub client reads only entity, service, sort and page; the time range and processing
 * settings are ignored, whereas the vendor's service filters and corrects points by them.
 */
public class HistoryTrackRequest {
    private String entityName;
    private long serviceId;
    private long startTime;
    private long endTime;
    private boolean processed;
    private ProcessOption processOption;
    private SupplementMode supplementMode = SupplementMode.no_supplement;
    private SortType sortType = SortType.asc;
    private int pageIndex = 1;
    private int pageSize = 100;

    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getEntityName() { return entityName; }
    public void setServiceId(long serviceId) { this.serviceId = serviceId; }
    public long getServiceId() { return serviceId; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getStartTime() { return startTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getEndTime() { return endTime; }
    public void setProcessed(boolean processed) { this.processed = processed; }
    public void setProcessOption(ProcessOption processOption) { this.processOption = processOption; }
    public void setSupplementMode(SupplementMode supplementMode) { this.supplementMode = supplementMode; }
    public void setSortType(SortType sortType) { this.sortType = sortType; }
    public SortType getSortType() { return sortType; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getPageIndex() { return pageIndex; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageSize() { return pageSize; }
}
