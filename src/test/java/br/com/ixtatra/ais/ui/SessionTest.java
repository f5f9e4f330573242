package br.com.ixtatra.ais.ui;

import static org.junit.Assert.assertTrue;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	@Test
	public void logInWithTheRightPasswordOpensTheListAndSyncs() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");

		System.out.println(AppDriver.visibleTexts(list));
		assertTrue(AppDriver.visibleTexts(list).size() > 3);
	}
}
