/*
 * Checks that BaseActivity validates queued fields in insertion order: the first empty field's
 * message is toasted and validation fails, and with no empty field it passes without a toast.
 */
package com.evnerel.shoppingmall.base.framwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ArrayBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class FormActivity extends BaseActivity {
    }

    @Test
    public void validateFieldsReportsFirstEmptyFieldInOrder() {
        FormActivity activity = Robolectric.buildActivity(FormActivity.class).setup().get();

        // Each run gets a fresh ArrayBlockingQueue, whose fixed capacity is sized to exactly the
        // fields added.
        activity.validationQueue = new ArrayBlockingQueue<>(3);
        activity.addValidationField("请输入手机号码", "13800138000");
        activity.addValidationField("请输入验证码", "");
        activity.addValidationField("请输入密码", "");
        assertFalse(activity.validateFields());
        // The verification-code message showing rather than the password one proves that the first
        // empty field in order wins.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Clearing the recorded toasts lets the second run's count check only its own toasts.
        ShadowToast.reset();
        activity.validationQueue = new ArrayBlockingQueue<>(2);
        activity.addValidationField("请输入手机号码", "13800138000");
        activity.addValidationField("请输入密码", "abc12345");
        assertTrue(activity.validateFields());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
