/*
 * Maps QuizChapter to the QuizChapter table for DBFlow, with id, name and quiz_id columns, SQL for
 * create and both inserts, field binding, and cursor loading. The quiz relation is kept only as
 * the quiz's id, and loading rebuilds it as a stub Quiz. Loading a chapter queries its categories,
 * and each category row loaded in turn queries its questions, so one chapter read fans out through
 * the tree. Every save, insert, update and delete handles the chapter row first and then the same
 * operation on each category, whose own adapter cascades to questions.
 */
package br.com.ixtatra.ais.model.quiz;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class QuizChapter_Table extends ModelAdapter<QuizChapter> {
    /**
     * Autoincrementing key; updateAutoIncrement copies the generated value into the model.
     */
    public static final Property<Long> id = new Property<Long>(QuizChapter.class, "id");

    public static final Property<String> name = new Property<String>(QuizChapter.class, "name");

    /**
     * Holds the owning quiz's local id, the only stored form of the quiz field.
     */
    public static final Property<Long> quiz_id = new Property<Long>(QuizChapter.class, "quiz_id");

    /**
     * Listed in the same order as the compiled insert: id, name, quiz_id.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,quiz_id};

    public QuizChapter_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<QuizChapter> getModelClass() {
        return QuizChapter.class;
    }

    @Override
    public final String getTableName() {
        return "`QuizChapter`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets plain and backticked names match the same cases; unknown names throw
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`quiz_id`":
                return quiz_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(QuizChapter model, Number id) {
        // Accepts any Number and keeps its long value in the Long id.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(QuizChapter model) {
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
    public final QuizChapter newInstance() {
        return new QuizChapter();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, QuizChapter model) {
        contentValues.put("`name`",model.name != null ? model.name : null);
        // Quiz.id is a primitive long, so an unsaved quiz still yields a value: its default 0 is
        // written as quiz_id.
        if (model.quiz != null) {
            contentValues.put("`quiz_id`",model.quiz.id);
        }else{
            contentValues.putNull("quiz_id");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, QuizChapter model) {
        // Prepends id to the insert values, giving all three columns.
        contentValues.put("`id`",model.id != null ? model.id : null);
        bindToInsertValues(contentValues,model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, QuizChapter model, int start) {
        // With start 0 name and quiz_id fill placeholders 1 and 2 of the insert query; with start
        // 1 they fill 2 and 3 of the compiled query.
        if (model.name != null) {
            statement.bindString(start + 1,model.name);
        }else{
            statement.bindNull(start + 1);
        }
        if (model.quiz != null) {
            // No null check is needed on the id itself, because Quiz.id is a primitive long.
            statement.bindLong(start + 2,model.quiz.id);
        }else{
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, QuizChapter model) {
        int start = 0;
        if (model.id != null) {
            statement.bindLong(start + 1,model.id);
        }else{
            statement.bindNull(start + 1);
        }
        // id binds to placeholder 1, and start 1 moves the other two fields to 2 and 3.
        bindToInsertStatement(statement,model,1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `QuizChapter`(`name`,`quiz_id`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `QuizChapter`(`id`,`name`,`quiz_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key refers to Quiz's table name from FlowManager. NO ACTION leaves category
        // rows untouched by SQL when a chapter row changes.
        return "CREATE TABLE IF NOT EXISTS `QuizChapter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," + "`name` TEXT," + "`quiz_id` INTEGER, FOREIGN KEY(`quiz_id`) REFERENCES " + FlowManager.getTableName(Quiz.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, QuizChapter model) {
        int indexid = cursor.getColumnIndex("id");
        // An absent or NULL column sets the field to null, so nothing stale survives on a reused
        // model.
        if(indexid != -1 && !cursor.isNull(indexid)) {
            model.id = cursor.getLong(indexid);
        }else{
            model.id = null;
        }
        int indexname = cursor.getColumnIndex("name");
        if(indexname != -1 && !cursor.isNull(indexname)) {
            model.name = cursor.getString(indexname);
        }else{
            model.name = null;
        }
        int indexquiz_id = cursor.getColumnIndex("quiz_id");
        if(indexquiz_id != -1 && !cursor.isNull(indexquiz_id)) {
            // Builds a stub Quiz with only its id; the rest of the quiz is not loaded here.
            model.quiz = new Quiz();
            model.quiz.id = cursor.getLong(indexquiz_id);
        }else{
            model.quiz = null;
        }
        // Triggers the category query, and each category row loaded runs its own question query.
        model.getCategories();
    }

    @Override
    public final boolean exists(QuizChapter model, DatabaseWrapper wrapper) {
        // Ids of 0 or below give false at once; a null or positive id runs a count on the id
        // clause.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
        .from(QuizChapter.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(QuizChapter model) {
        OperatorGroup clause = OperatorGroup.clause();
        // id is the sole primary key, so one equality is the whole condition.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean delete(QuizChapter model) {
        // Removes the chapter row, then deletes each category found by chapter_id, and each
        // category in turn deletes its questions.
        boolean result = super.delete(model);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.delete();
            }
        }
        // A null list forces the next getCategories call back to the database.
        model.categories = null;
        return result;
    }

    @Override
    public final boolean delete(QuizChapter model, DatabaseWrapper databaseWrapper) {
        boolean result = super.delete(model,databaseWrapper);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.delete(databaseWrapper);
            }
        }
        model.categories = null;
        return result;
    }

    @Override
    public final boolean save(QuizChapter model) {
        // The chapter is saved before its categories; only the chapter's own result is returned.
        boolean result = super.save(model);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.save();
            }
        }
        return result;
    }

    @Override
    public final long insert(QuizChapter model) {
        // The returned id is the chapter's own; the category insert results are dropped.
        long orderedId = super.insert(model);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.insert();
            }
        }
        return orderedId;
    }

    @Override
    public final boolean update(QuizChapter model) {
        // Updates the chapter first and then each category, returning only the chapter's result.
        boolean result = super.update(model);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.update();
            }
        }
        return result;
    }

    @Override
    public final boolean save(QuizChapter model, DatabaseWrapper wrapper) {
        // Same cascade as save(model), with all writes going through the given wrapper.
        boolean result = super.save(model,wrapper);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.save(wrapper);
            }
        }
        return result;
    }

    @Override
    public final long insert(QuizChapter model, DatabaseWrapper wrapper) {
        // Like insert(model), but the chapter and its categories are inserted through the wrapper.
        long orderedId = super.insert(model,wrapper);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.insert(wrapper);
            }
        }
        return orderedId;
    }

    @Override
    public final boolean update(QuizChapter model, DatabaseWrapper wrapper) {
        // Like update(model), routed through the given wrapper.
        boolean result = super.update(model,wrapper);
        if(model.getCategories() != null) {
            for (BaseModel thisModel : model.getCategories()) {
                thisModel.update(wrapper);
            }
        }
        return result;
    }
}
