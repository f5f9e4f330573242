/*
 * Feeds JSON shaped like the server's through the app's deserializers or plain Gson, stores the
 * result with DBFlow as the sync does, and then reads it back or checks a value derived from it.
 */
package br.com.ixtatra.ais.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistoryDeserializer;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the sync receives from the server, parsed and stored as the sync stores it. */
@RunWith(RobolectricTestRunner.class)
public class SyncedDataStorageTest {

    @Test
    public void aStoredHistoryIsFoundWithItsAnswers() {
        // The deserializer is called directly with no type or context and returns a list; the
        // single history in this JSON comes first.
        QuizHistory history = new QuizHistoryDeserializer().deserialize(JsonParser.parseString(
                "{\"followupcare_id\": 9, \"previous_answers\": [{\"question_id\": 4, \"answers\":"
                        + " [{\"field\": \"Pressão\", \"value\": \"12x8\", \"date\": \"2026-11-02\"}]}]}"),
                null, null).get(0);

        history.insert();

        // Reading the row back by id proves the reply items were stored: the first answer must be
        // the JSON value 12x8.
        QuizHistory stored = SQLite.select().from(QuizHistory.class)
                .where(QuizHistory_Table.id.eq(history.getId())).querySingle();
        assertEquals("12x8", stored.getReplyItems().get(0).answer);
    }

    @Test
    public void levelsOfTwoInsurancesKeepTheirOwnRows() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(InsuranceComplexity.class, new InsuranceComplexityDeserializer()).create();
        gson.fromJson("{\"codigoOperadora\": 1, \"nomeOperadora\": \"Um\", \"niveis\":"
                + " [{\"codigoNivel\": 23, \"indiceNivel\": 1, \"descNivel\": \"Baixa\"}]}", InsuranceComplexity.class).save();
        gson.fromJson("{\"codigoOperadora\": 12, \"nomeOperadora\": \"Doze\", \"niveis\":"
                + " [{\"codigoNivel\": 3, \"indiceNivel\": 1, \"descNivel\": \"Baixa\"}]}", InsuranceComplexity.class).save();

        // Two operators with one level each must leave one relation row apiece, not share a single
        // one.
        assertEquals(2, SQLite.select().from(ComplexityRelation.class).queryList().size());
    }

    @Test
    public void personsBornBeforeNineteenSeventySortByBirthDate() {
        Person older = new Person();
        older.name = "Maria";
        // Both dates are negative millisecond values, so both fall before 1970.
        older.birthDate = new Date(-946771200000L); // 1940
        Person younger = new Person();
        younger.name = "Maria";
        younger.birthDate = new Date(-631152000000L); // 1950
        // The younger person is saved first, so only a working sort by birth date puts the older
        // one at the head.
        younger.save();
        older.save();

        // The true argument asks for ascending order, oldest birth date first.
        List<Person> persons = SQLite.select().from(Person.class).orderBy(Person_Table.birthDate, true).queryList();

        assertEquals(older.id, persons.get(0).id);
    }

    @Test
    public void aQuizWithoutChaptersIsSaved() {
        // The JSON carries no chapters at all, yet save must still report success.
        assertTrue(new Gson().fromJson("{\"id\": 3, \"name\": \"Avaliação\"}", Quiz.class).save());
    }

    @Test
    public void aDiagnosisWithoutCodeIsNamedByItsDescription() {
        // With no code in the JSON, the name shown for selection is the description alone.
        assertEquals("Febre", new Gson().fromJson("{\"id\": 1, \"description\": \"Febre\"}",
                DiagnosticOption.class).getMultiSelectionName());
    }

    @Test
    public void aPersonWithoutWeightOrHeightGetsTheFallbackBodyMassIndexColour() {
        // Without weight or height, the colour must fall back to R.color.black.
        assertEquals(R.color.black, new Gson().fromJson("{\"name\": \"Maria\"}", Person.class).getIMCColorRes());
    }
}
