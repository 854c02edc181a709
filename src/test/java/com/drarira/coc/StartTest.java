package com.drarira.coc;

import static org.junit.Assert.assertEquals;

import com.drarira.coc.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserRegistersAndReachesHome() {
        MainActivity main = AppDriver.registerAndOpenHome();
        assertEquals("Meena", com.drarira.coc.helpers.TamilPaleoDatabase.getInstance(main).getCurrentUser().getUserName());
    }
}
