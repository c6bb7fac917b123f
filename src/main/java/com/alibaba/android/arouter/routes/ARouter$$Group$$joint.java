/*
 * Registers twelve "joint" activity routes into the caller's map, covering evaluation, scoring and
 * two short paths outside "/joint/attend/". In most keys the map key keeps mixed case while the
 * path argument is the lower-case form of the same string. Lookups in atlas are therefore
 * case-sensitive on the key, and the path stored in each RouteMeta can differ from the key it sits
 * under. As elsewhere, each call replaces existing entries with freshly built ones.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.evaluate.AttendScoreSettingActivity;
import com.selmeria.entry.evaluate.DeptEvaluateChartActivity;
import com.selmeria.entry.evaluate.DeptEvaluateDetailActivity;
import com.selmeria.entry.evaluate.EvaluateActivity;
import com.selmeria.entry.evaluate.EvaluateHisDeptActivity;
import com.selmeria.entry.evaluate.EvaluateHistoryActivity;
import com.selmeria.entry.evaluate.EvaluateScoreDeptActivity;
import com.selmeria.entry.evaluate.EvaluateSearchActivity;
import com.selmeria.entry.evaluate.NewEvaluateActivity;
import com.selmeria.entry.evaluate.NewEvaluateHistoryActivity;
import com.selmeria.entry.fragment.jointlgs.other.LookOtherActivity;
import com.selmeria.entry.fragment.jointlgs.paround.PeopleAroundActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$joint implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/joint/attend/evaluate", RouteMeta.build(RouteType.ACTIVITY, EvaluateActivity.class, "/joint/attend/evaluate", "joint", new HashMap<String, Integer>() {{put("name", 8); put("subUserId", 8); }}, -1, Integer.MIN_VALUE));
    // The key "/joint/attend/evaluateDeptData" and the stored path
    // "/joint/attend/evaluatedeptdata" differ only in case, so code comparing a RouteMeta's path
    // with the key it was found under sees different strings. "APPRAISAL_CYCLE" must be passed in
    // exactly that upper-case spelling.
    atlas.put("/joint/attend/evaluateDeptData", RouteMeta.build(RouteType.ACTIVITY, DeptEvaluateChartActivity.class, "/joint/attend/evaluatedeptdata", "joint", new HashMap<String, Integer>() {{put("APPRAISAL_CYCLE", 3); put("departmentId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/joint/attend/evaluateDeptDetail", RouteMeta.build(RouteType.ACTIVITY, DeptEvaluateDetailActivity.class, "/joint/attend/evaluatedeptdetail", "joint", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/joint/attend/evaluateDeptNew", RouteMeta.build(RouteType.ACTIVITY, EvaluateScoreDeptActivity.class, "/joint/attend/evaluatedeptnew", "joint", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // "deptId" carries code 9 here but 8 in the gwyattend dispatch route, and "data" also has 9;
    // the four-name table applies only to this route.
    atlas.put("/joint/attend/evaluateHistory", RouteMeta.build(RouteType.ACTIVITY, EvaluateHistoryActivity.class, "/joint/attend/evaluatehistory", "joint", new HashMap<String, Integer>() {{put("date", 8); put("data", 9); put("deptId", 9); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/joint/attend/evaluateHistoryNew", RouteMeta.build(RouteType.ACTIVITY, NewEvaluateHistoryActivity.class, "/joint/attend/evaluatehistorynew", "joint", new HashMap<String, Integer>() {{put("date", 8); }}, -1, Integer.MIN_VALUE));
    // The key and the path differ in case here too, and no parameters are declared.
    atlas.put("/joint/attend/evaluateHistoryNewDept", RouteMeta.build(RouteType.ACTIVITY, EvaluateHisDeptActivity.class, "/joint/attend/evaluatehistorynewdept", "joint", null, -1, Integer.MIN_VALUE));
    atlas.put("/joint/attend/evaluateHistorySearch", RouteMeta.build(RouteType.ACTIVITY, EvaluateSearchActivity.class, "/joint/attend/evaluatehistorysearch", "joint", null, -1, Integer.MIN_VALUE));
    // Same names as the evaluate route on the first line of this method plus "id" and "type", with
    // "type" at code 3 and the others at 8.
    atlas.put("/joint/attend/evaluateNew", RouteMeta.build(RouteType.ACTIVITY, NewEvaluateActivity.class, "/joint/attend/evaluatenew", "joint", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); put("type", 3); put("subUserId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/joint/attend/score", RouteMeta.build(RouteType.ACTIVITY, AttendScoreSettingActivity.class, "/joint/attend/score", "joint", null, -1, Integer.MIN_VALUE));
    // Short keys such as "/joint/other" and "/joint/paround" are already lower case, so here the
    // key and the stored path match.
    atlas.put("/joint/other", RouteMeta.build(RouteType.ACTIVITY, LookOtherActivity.class, "/joint/other", "joint", null, -1, Integer.MIN_VALUE));
    atlas.put("/joint/paround", RouteMeta.build(RouteType.ACTIVITY, PeopleAroundActivity.class, "/joint/paround", "joint", null, -1, Integer.MIN_VALUE));
  }
}
