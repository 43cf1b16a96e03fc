package com.jalvanor.teacher.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalvanor.teacher.rxhttp.OnError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlersTest {

    private static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void everyHandlerToastsTheFailureOnItsScreen() throws Exception {
        LookHomeWorkDetailActivity homework = screen(LookHomeWorkDetailActivity.class);
        WrongTopicActivity wrongTopic = screen(WrongTopicActivity.class);
        TranFerClassActivity tranfer = screen(TranFerClassActivity.class);
        List<OnError> handlers = Arrays.asList(
                CompleteClassSureCompleteErrorHandler.INSTANCE,
                TranFerClassSureTranferErrorHandler.INSTANCE,
                new TranFerClassListErrorHandler(tranfer),
                new LookHomeWorkDetailChangeTimeErrorHandler(homework),
                new LookHomeWorkDetailTitleErrorHandler(homework),
                new LookSimulationAnswerDownLoadErrorHandler(screen(LookSimulationAnswerActivity.class)),
                new SingleHomeworkListErrorHandler(screen(SingleHomeworkActivity.class)),
                new StartYuMingErrorHandler(screen(StartActivity.class)),
                new StudentListMessageErrorHandler(screen(StudentListActivity.class)),
                new StudentScoreTitleErrorHandler(screen(StudentScoreActivity.class)),
                new UserFeedBackDetailErrorHandler(screen(UserFeedBackActivity.class)),
                new UserReportDetailErrorHandler(screen(UserReportActivity.class)),
                new WrongTopicDeleteErrorHandler(wrongTopic),
                new WrongTopicRecycleErrorHandler(wrongTopic),
                new WrongTopicSetCountErrorHandler(wrongTopic),
                new WrongTopicDetailErrorHandler(screen(WrongTopicDetailActivity.class)));
        assertEquals(16, handlers.size());
        for (OnError handler : handlers) {
            String name = handler.getClass().getSimpleName();
            handler.accept(new IllegalStateException(name + " direct"));
            assertEquals(name + " direct", ShadowToast.getTextOfLatestToast());
            Observable.error(new IllegalStateException(name + " from RxJava")).subscribe(item -> { }, handler);
            assertEquals(name + " from RxJava", ShadowToast.getTextOfLatestToast());
        }
    }
}
