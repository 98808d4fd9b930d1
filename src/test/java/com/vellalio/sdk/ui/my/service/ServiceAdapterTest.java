package com.vellalio.sdk.ui.my.service;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.vellalio.sdk.bean.my.IssueItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ServiceAdapterTest {

    @Test
    public void anEmptyAnswerShowsEmpty() {
        IssueItem issue = new IssueItem();
        issue.title = "无答案";
        issue.answer = "";
        ServiceAdapter adapter = new ServiceAdapter(Collections.singletonList(issue));
        ServiceAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);

        // The title is numbered from 1, and an empty answer leaves the content empty.
        assertEquals("1、无答案", row.titleView.getText().toString());
        assertEquals("", row.contentView.getText().toString());
    }
}
