/*
 * Walks a promoter's path from the vote list into a vote, on to its statistics, and from the
 * statistics' menu to the voters page. Three canned answers feed it: the list, a detail that marks
 * the user as promoter with history rights and gives the second option typed-in texts, and the
 * voters split into participants and non-participants. Each step follows the newly started
 * activity and idles so its request can return before the next tap. The voters page is checked for
 * its title, its request's voteId and the names each tab shows.
 */
package com.selmeria.entry.charmber.vote.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The promoter of a vote opens its statistics from the vote (投票统计), reads the texts
 * written to an option that takes them (查看详情), then the voters
 * page from the statistics' menu (投票人统计): its title bar reads 投票人查看, and it lists who took
 * part and, on the second tab, who did not.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeWhoVotedTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void votersAreListedUnderTheirTitle() throws Exception {
        f.answer("ideal-new-org/api/org/voteInfo/getVoteList", "[{\"voteId\":\"v1\",\"title\":\"年度先进评选\","
                + "\"launchUserName\":\"工会\",\"status\":2,\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2099-12-10 18:00:00\","
                + "\"voteNum\":2,\"description\":\"\",\"orgId\":\"org-1\",\"playbillName\":\"\",\"playbillUrl\":\"\",\"roomName\":\"\"}]");
        // The second option takes typed text (canInput true) and carries one written answer in
        // textList, which the statistics' 查看详情 dialog must show.
        f.answer("ideal-new-org/api/org/voteResult/getVoteDeltail", "{\"voteId\":\"v1\",\"title\":\"年度先进评选\",\"orgName\":\"工会\","
                + "\"endTime\":\"2099-12-10 18:00:00\",\"description\":\"每人选一位\",\"isVote\":true,\"isVoteAuth\":true,"
                + "\"isVoteHistoryAuth\":true,\"isVotePromoter\":true,\"type\":0,\"selectionVOList\":[{\"selectId\":\"s1\",\"title\":\"先进个人\","
                + "\"type\":1,\"ifMust\":true,\"voteTotal\":2,\"voteSelectionItemVOS\":[{\"content\":\"李四\",\"num\":1,\"pic\":\"\","
                + "\"selectionDetail\":\"\",\"voteNum\":2,\"text\":\"\",\"canInput\":false},{\"content\":\"其他\",\"num\":2,\"pic\":\"\","
                + "\"selectionDetail\":\"\",\"voteNum\":0,\"text\":\"\",\"canInput\":true,\"textList\":[\"钱七\"]}]}]}");
        // Two participants and one non-participant, so the two tabs can be told apart by the names
        // they show.
        f.answer("ideal-new-org/api/org/voteResult/getVotePerson", "{\"participants\":[{\"portraitUrl\":\"\",\"userName\":\"李四\","
                + "\"skUserId\":\"10000102\",\"sex\":1},{\"portraitUrl\":\"\",\"userName\":\"王五\",\"skUserId\":\"10000103\",\"sex\":1}],"
                + "\"nonParticipants\":[{\"portraitUrl\":\"\",\"userName\":\"赵六\",\"skUserId\":\"10000104\",\"sex\":2}]}");

        Activity votes = f.open(f.route("/vote/vote_main"));
        UserTaps.tap(votes, "年度先进评选");
        Activity vote = AppStart.follow(votes);
        AppStart.idle(1500);
        UserTaps.tap(vote, "投票统计");
        Activity statistics = AppStart.follow(vote);
        AppStart.idle(1500);
        UserTaps.tap(statistics, "查看详情");
        // 查看详情 opens a Dialog, taken here as the latest one shown.
        Dialog others = ShadowDialog.getLatestDialog();
        AppStart.idle(300);
        assertTrue(UserTaps.find(others.getWindow().getDecorView(), "钱七") != null);
        // The dialog is closed before the statistics screen is used again.
        others.dismiss();
        // layout_right on the statistics bar opens the popup menu that holds 投票人统计.
        statistics.findViewById(R.id.layout_right).performClick();
        AffairFixture.clickInPopup("投票人统计");
        Activity voters = AppStart.follow(statistics);
        // getVotePerson is awaited because the voters page asks for it only after it has started.
        f.waitFor("voteResult/getVotePerson");

        assertEquals("v1", f.sent("voteResult/getVotePerson").get(0).param("voteId"));
        assertEquals("投票人查看", ((TextView) voters.findViewById(R.id.tv_title)).getText().toString());
        String shown = EntryFixture.shown(voters);
        // The first tab lists participants only, so the non-participant must be absent.
        assertTrue(shown, shown.contains("李四") && shown.contains("王五") && !shown.contains("赵六"));
        // 未参与 switches to the non-participants, after which a participant's name must be gone.
        UserTaps.tap(voters, "未参与");
        AppStart.idle(300);
        shown = EntryFixture.shown(voters);
        assertTrue(shown, shown.contains("赵六") && !shown.contains("王五"));
    }
}
