/*
 * Checks that ToastUtil.show puts up a short toast with exactly the given text and logs that text
 * under the tag TToast, prefixed with "toast msg: ".
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showMakesToastWithTheTextAndLogsIt() {
        // The application context is enough here, so no activity is built.
        ToastUtil.show(RuntimeEnvironment.getApplication(), "Level up!");
        assertEquals("Level up!", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("toast msg: Level up!", ShadowLog.getLogsForTag("TToast").get(0).msg);
    }
}
