package br.com.ixtatra.ais.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.history.HistorySectionRow;
import br.com.ixtatra.ais.model.history.HistorySectionRowDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowUpCareStorageTest {

    private static final String JSON = "["
            + "{\"id\": 10, \"insurance_id\": 5,"
            + " \"person\": {\"name\": \"Maria\","
            + "   \"addresses\": [{\"id\": 7, \"street\": \"Rua A\", \"number\": \"10\"}],"
            + "   \"medicines\": [{\"id\": 20, \"name\": \"Dipirona\"}]},"
            + " \"quiz_to_answer\": {\"quiz_id\": 3, \"currentChapterNumber\": 1},"
            + " \"history\": [{\"title\": \"Sinais vitais\","
            + "   \"columns\": [{\"name\": \"Data\", \"type\": \"date\"}, {\"name\": \"Pressão\"}],"
            + "   \"rows\": [[\"2020-01-02\", \"12x8\"]]}]},"
            + "{\"id\": 11, \"person\": {\"name\": \"João\"}},"
            + "{\"id\": 12, \"person\": {\"name\": \"Outro usuário\"}}]";

    /**
     * Saved the way the sync saves a downloaded page, then read back by the list screen's query
     * (FollowUpCareAdapter.requestItemsFromDatabase, sorted by date).
     */
    @Test
    public void followUpCareIsSavedWithItsChildrenAndListedByTheListQuery() throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(HistorySectionRow.class, new HistorySectionRowDeserializer()).create();
        final List<FollowUpCare> downloaded = gson.fromJson(JSON, new TypeToken<ArrayList<FollowUpCare>>() {}.getType());
        downloaded.get(0).scheduleDate = new Date(1700000000000L);
        downloaded.get(1).scheduleDate = new Date(1600000000000L);
        downloaded.get(2).scheduleDate = new Date(1500000000000L);

        FlowManager.getDatabase(AppDatabase.class).executeTransaction(wrapper -> {
            for (FollowUpCare followUpCare : downloaded) {
                followUpCare.userID = followUpCare.remoteID == 12 ? 2L : 1L;
                if (followUpCare.quizToAnswer != null) {
                    followUpCare.quizToAnswer.save(wrapper);
                }
                for (HistorySection section : followUpCare.getHistorySections()) {
                    section.followUpCare = followUpCare;
                    section.save(wrapper);
                }
                followUpCare.save(wrapper);
            }
        });

        final List<List<FollowUpCare>> results = new ArrayList<>();
        SQLite.select().from(FollowUpCare.class).join(Person.class, Join.JoinType.INNER)
                .on(FollowUpCare_Table.person_id.withTable().eq(Person_Table.id.withTable()))
                .where(FollowUpCare_Table.userID.eq(1L))
                .orderBy(OrderBy.fromProperty(FollowUpCare_Table.scheduleDate.withTable()).ascending())
                .orderBy(OrderBy.fromProperty(Person_Table.name.withTable()).ascending())
                .async().queryListResultCallback((transaction, list) -> {
                    assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                    results.add(list);
                }).execute();
        long deadline = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<FollowUpCare> listed = results.get(0);
        assertEquals(2, listed.size());
        assertEquals("João", listed.get(0).person.name);
        FollowUpCare maria = listed.get(1);
        assertEquals(Long.valueOf(10), maria.remoteID);
        assertEquals(1700000000000L, maria.scheduleDate.getTime());

        maria.loadChildren();
        assertEquals("Rua A", maria.person.getAddress().street);
        assertEquals("Dipirona", maria.person.getMedicinesNotDeleted().get(0).getMultiSelectionName());
        assertEquals(3, maria.quizToAnswer.quizID);
        assertEquals(Integer.valueOf(1), maria.quizToAnswer.currentChapterNumber);
        HistorySection section = maria.getHistorySections().get(0);
        assertEquals("Sinais vitais", section.getTitle());
        assertEquals("Pressão", section.getColumns().get(1).getName());
        assertEquals("date", section.getColumns().get(0).getType());
        HistorySectionRow row = section.getRows().get(0);
        assertEquals("02/01/2020", row.getValues().get(0).getValue("date"));
        assertEquals("12x8", row.getValues().get(1).getValue(null));
    }
}
