/*
 * Drives one vote from its detail to submission. The detail route carries the vote id, and the
 * screen requests getVoteDeltail with it and shows the title, organiser, deadline, description,
 * options and a submit button. The test then clicks the second option of the only question,
 * submits, and waits for insertVoteResult. It checks that only that option was sent and that the
 * screen is finishing.
 */
package com.selmeria.entry.charmber.vote.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A running vote from the vote list opens /vote/vote_detail with its id; the user picks an
 * option of the single-choice question and submits; insertVoteResult receives the choice and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CastAVoteTest {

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
    public void chosenOptionIsSubmitted() throws Exception {
        f.answer("ideal-new-org/api/org/voteResult/getVoteDeltail", "{\"voteId\":\"v3\",\"title\":\"周末团建地点\","
                + "\"orgName\":\"工会\",\"endTime\":\"2099-12-31 18:00:00\",\"description\":\"每人选一处\",\"isVote\":false,"
                + "\"isVoteAuth\":true,\"isVoteHistoryAuth\":false,\"isVotePromoter\":false,\"type\":0,"
                + "\"selectionVOList\":[{\"selectId\":\"s1\",\"title\":\"地点\",\"type\":1,\"ifMust\":true,\"voteTotal\":0,"
                + "\"voteSelectionItemVOS\":[{\"content\":\"西湖\",\"num\":1,\"pic\":\"\",\"selectionDetail\":\"\",\"voteNum\":0,\"text\":\"\",\"canInput\":false},"
                + "{\"content\":\"千岛湖\",\"num\":2,\"pic\":\"\",\"selectionDetail\":\"\",\"voteNum\":0,\"text\":\"\",\"canInput\":false}]}]}");

        // The route's "id" extra becomes the voteId parameter of the detail request checked next.
        Activity vote = f.open(f.route("/vote/vote_detail").withString("id", "v3"));
        assertEquals("v3", f.sent("api/org/voteResult/getVoteDeltail").get(0).param("voteId"));
        String shown = EntryFixture.shown(vote);
        // The deadline is expected as 截止时间: followed by endTime unchanged.
        for (String text : new String[]{"周末团建地点", "工会", "截止时间:2099-12-31 18:00:00", "每人选一处", "西湖", "千岛湖", "提交"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        RecyclerView questions = vote.findViewById(R.id.rv_detail);
        // The options list sits in the question list's second child, hence index 1 rather than 0.
        RecyclerView options = questions.getChildAt(1).findViewById(R.id.rv_selection);
        // The second option row is 千岛湖 with num 2, the value the submitted choice must carry.
        options.getChildAt(1).performClick();
        AppStart.idle(300);
        vote.findViewById(R.id.btn_submit).performClick();
        // The submission goes out asynchronously, so its request is awaited before it is read.
        f.waitFor("api/org/voteResult/insertVoteResult");

        StubServer.Request sent = f.sent("api/org/voteResult/insertVoteResult").get(0);
        assertEquals("v3", sent.param("voteId"));
        String choices = sent.jsonMembers().get("voteResultDTOS");
        // The choice list must name question s1 and num 2 and must not contain num 1, so the
        // unclicked option was not sent along.
        assertTrue(choices, choices.contains("\"selectId\":\"s1\"") && choices.contains("\"num\":2") && !choices.contains("\"num\":1"));
        assertTrue(vote.isFinishing());
    }
}
