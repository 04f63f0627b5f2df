/*
 * Checks that NotificationUtil keeps a single listener: a later setNotifyMessage replaces the
 * earlier one, so a sent message reaches only the last listener set.
 */
package com.belrador.ebooking.base.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class NotificationUtilTest
{
    @Test
    public void messageGoesToTheLastListenerSetOnly()
    {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        NotificationUtil util = NotificationUtil.getInstance();
        util.setNotifyMessage(first::add);
        util.setNotifyMessage(second::add);
        util.sendNotifyMessage("close");
        assertEquals(Collections.emptyList(), first);
        assertEquals(Collections.singletonList("close"), second);
    }
}
