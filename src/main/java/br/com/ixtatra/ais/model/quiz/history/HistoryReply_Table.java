/*
 * Maps HistoryReply objects to and from the `HistoryReply` table. The id key is auto-incremented,
 * quizHistoryId refers to a QuizHistory row, and date goes through the DateConverter supplied by
 * the database holder. The constructor stores that converter, and every bind and load path uses it
 * to turn a Date into a Long and back. Inserts leave id out and updateAutoIncrement writes the new
 * key back, while bindToStatement binds id first and then reuses bindToInsertStatement for the
 * remaining four columns.
 */
package br.com.ixtatra.ais.model.quiz.history;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class HistoryReply_Table extends ModelAdapter<HistoryReply> {

    public final static Property<Long> id = new Property<>(HistoryReply.class, "id");
    public final static Property<Long> quizHistoryId = new Property<>(HistoryReply.class, "quizHistoryId");
    /**
     * The getter looks up the registered adapter for the model class and returns its converter
     * field, so queries on date use the same converter as the bind and load code.
     */
    public final static TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(HistoryReply.class, "date", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            HistoryReply_Table adapter = (HistoryReply_Table)FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterDateConverter;
        }
    });
    public final static Property<String> question = new Property<>(HistoryReply.class, "question");
    public final static Property<String> answer = new Property<>(HistoryReply.class, "answer");

    public final static IProperty[] ALL_COLUMN_PROPERTIES = {HistoryReply_Table.id, HistoryReply_Table.quizHistoryId,
            HistoryReply_Table.date, HistoryReply_Table.question, HistoryReply_Table.answer};

    /**
     * Set once in the constructor from the holder's converter for Date; the cast requires that
     * converter to be a DateConverter.
     */
    private final DateConverter global_typeConverterDateConverter;

    public HistoryReply_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<HistoryReply> getModelClass() {
        return HistoryReply.class;
    }

    @Override
    public final String getTableName() {
        return "`HistoryReply`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Column names are quoted with backticks when needed before matching; an unknown name
        // throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`quizHistoryId`":
                return quizHistoryId;
            case "`date`":
                return date;
            case "`question`":
                return question;
            case "`answer`":
                return answer;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(HistoryReply model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(HistoryReply model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final HistoryReply newInstance() {
        return new HistoryReply();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, HistoryReply model) {
        // quizHistoryId is a primitive and is always written, so an unset link goes in as 0; date
        // is stored in its converted Long form, and null fields become SQL NULL.
        contentValues.put("`quizHistoryId`", model.quizHistoryId);
        Long refdate = null;
        if(model.date != null) {
            refdate = global_typeConverterDateConverter.getDBValue(model.date);
        }
        contentValues.put("`date`", refdate != null ? refdate : null);
        contentValues.put("`question`", model.question != null ? model.question : null);
        contentValues.put("`answer`", model.answer != null ? model.answer : null);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, HistoryReply model) {
        contentValues.put("`id`", model.id);
this.bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, HistoryReply model, int start) {
        // quizHistoryId goes to start + 1, date to start + 2, question to start + 3 and answer to
        // start + 4; with start 0 these fill the four placeholders of getInsertStatementQuery.
        databaseStatement.bindLong(start + 1, model.quizHistoryId);
        Long refdate = null;
        if(model.date != null) {
            refdate = global_typeConverterDateConverter.getDBValue(model.date);
        }
        if (refdate != null) {
            databaseStatement.bindLong(start + 2, refdate);
        } else {
            databaseStatement.bindNull(start + 2);
        }
        if (model.question != null) {
            databaseStatement.bindString(start + 3, model.question);
        } else {
            databaseStatement.bindNull(start + 3);
        }
        if (model.answer != null) {
            databaseStatement.bindString(start + 4, model.answer);
        } else {
            databaseStatement.bindNull(start + 4);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, HistoryReply model) {
        int start = 0;
        databaseStatement.bindLong(start + 1, model.id);
// With start 1, id takes placeholder 1 and the other columns 2 through 5, in the order of
// getCompiledStatementQuery.
this.bindToInsertStatement(databaseStatement,model,1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HistoryReply`(`quizHistoryId`,`date`,`question`,`answer`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `HistoryReply`(`id`,`quizHistoryId`,`date`,`question`,`answer`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager when the query is built; with NO ACTION
        // on update and delete, removing a QuizHistory row leaves its replies here, so
        // QuizHistory.delete removes them itself.
        return "CREATE TABLE IF NOT EXISTS `HistoryReply`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`quizHistoryId` INTEGER,`date` TEXT,`question` TEXT,`answer` TEXT, FOREIGN KEY(`quizHistoryId`) REFERENCES " + FlowManager.getTableName(QuizHistory.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, HistoryReply model) {
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_quizHistoryId = cursor.getColumnIndex("quizHistoryId");
        // A missing or NULL link loads as 0, since the field is a primitive.
        if(index_quizHistoryId != -1 && !cursor.isNull(index_quizHistoryId)) {
            model.quizHistoryId = cursor.getLong(index_quizHistoryId);
        } else {
            model.quizHistoryId = 0;
        }
        int index_date = cursor.getColumnIndex("date");
        if(index_date != -1 && !cursor.isNull(index_date)) {
            // The stored Long goes back through getModelValue; for a missing or NULL column the
            // converter receives null and its result is assigned as is.
            model.date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date));
        } else {
            model.date = global_typeConverterDateConverter.getModelValue(null);
        }
        int index_question = cursor.getColumnIndex("question");
        if(index_question != -1 && !cursor.isNull(index_question)) {
            model.question = cursor.getString(index_question);
        } else {
            model.question = null;
        }
        int index_answer = cursor.getColumnIndex("answer");
        if(index_answer != -1 && !cursor.isNull(index_answer)) {
            model.answer = cursor.getString(index_answer);
        } else {
            model.answer = null;
        }
    }

    @Override
    public final boolean exists(HistoryReply model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false without a query; otherwise a count on the primary key
        // decides.
        return model.id > 0 && SQLite.selectCountOf()
        .from(HistoryReply.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HistoryReply model) {
        OperatorGroup clause = OperatorGroup.clause();
            clause.and(id.eq(model.id));
        return clause;
    }
}
