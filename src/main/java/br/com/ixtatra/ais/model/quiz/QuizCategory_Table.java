/*
 * Maps QuizCategory to the QuizCategory table for DBFlow. It declares the id, name and chapter_id
 * columns and builds the create, insert and compiled-insert SQL. It also binds model fields to
 * ContentValues or statement placeholders and rebuilds models from cursors. The chapter relation
 * is stored only as the parent's id, and a loaded model gets a stub QuizChapter carrying just that
 * id. Every save, insert, update and delete acts on the category row first and then repeats the
 * same operation on each question from getQuestions, so writes cascade one level down.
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

public final class QuizCategory_Table extends ModelAdapter<QuizCategory> {
    /**
     * Autoincrementing key; updateAutoIncrement writes the generated value into the model's
     * transient id.
     */
    public static final Property<Long> id = new Property<Long>(QuizCategory.class, "id");

    public static final Property<String> name = new Property<String>(QuizCategory.class, "name");

    /**
     * Holds the parent chapter's local id, the only stored form of the chapter field.
     */
    public static final Property<Long> chapter_id = new Property<Long>(QuizCategory.class, "chapter_id");

    /**
     * Column order matches the compiled insert query: id, name, chapter_id.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,chapter_id};

    public QuizCategory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<QuizCategory> getModelClass() {
        return QuizCategory.class;
    }

    @Override
    public final String getTableName() {
        return "`QuizCategory`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is quoted first, so both name and `name` reach the backticked cases; any other
        // column name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`chapter_id`":
                return chapter_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(QuizCategory model, Number id) {
        // Converts any Number to long, so an Integer or Long key both fit the Long id field.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(QuizCategory model) {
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
    public final QuizCategory newInstance() {
        return new QuizCategory();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, QuizCategory model) {
        contentValues.put("`name`",model.name != null ? model.name : null);
        // Only the chapter's id is stored; a chapter whose id is still null puts a null value
        // here.
        if (model.chapter != null) {
            contentValues.put("`chapter_id`",model.chapter.id);
        }else{
            contentValues.putNull("chapter_id");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, QuizCategory model) {
        // Puts id ahead of the insert columns, so the values cover all three columns.
        contentValues.put("`id`",model.id != null ? model.id : null);
        bindToInsertValues(contentValues,model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, QuizCategory model, int start) {
        // Positions are offset by start: with start 0, name and chapter_id fill placeholders 1 and
        // 2 of getInsertStatementQuery; with start 1 they fill 2 and 3 of
        // getCompiledStatementQuery.
        if (model.name != null) {
            statement.bindString(start + 1,model.name);
        }else{
            statement.bindNull(start + 1);
        }
        if (model.chapter != null) {
            // The chapter must already have an id here, because a null Long cannot be unboxed for
            // bindLong.
            statement.bindLong(start + 2,model.chapter.id);
        }else{
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, QuizCategory model) {
        int start = 0;
        if (model.id != null) {
            statement.bindLong(start + 1,model.id);
        }else{
            statement.bindNull(start + 1);
        }
        // id takes placeholder 1, and start 1 shifts name and chapter_id to 2 and 3, matching the
        // three columns of getCompiledStatementQuery.
        bindToInsertStatement(statement,model,1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `QuizCategory`(`name`,`chapter_id`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `QuizCategory`(`id`,`name`,`chapter_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key names QuizChapter's table through FlowManager. With NO ACTION, deleting
        // a chapter row changes nothing here in SQL; child rows go only through the delete
        // overrides.
        return "CREATE TABLE IF NOT EXISTS `QuizCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," + "`name` TEXT," + "`chapter_id` INTEGER, FOREIGN KEY(`chapter_id`) REFERENCES " + FlowManager.getTableName(QuizChapter.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, QuizCategory model) {
        int indexid = cursor.getColumnIndex("id");
        // A missing or NULL column resets the field to null, so a reused model keeps no earlier
        // value.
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
        int indexchapter_id = cursor.getColumnIndex("chapter_id");
        if(indexchapter_id != -1 && !cursor.isNull(indexchapter_id)) {
            // Builds a stub chapter holding only its id; its name and categories are not read
            // here.
            model.chapter = new QuizChapter();
            model.chapter.id = cursor.getLong(indexchapter_id);
        }else{
            model.chapter = null;
        }
        // Loading a category also runs the question query, so each cursor row costs one more
        // select on QuizQuestion by this category's id.
        model.getQuestions();
    }

    @Override
    public final boolean exists(QuizCategory model, DatabaseWrapper wrapper) {
        // Ids of 0 or below return false without querying; a positive or null id goes on to a
        // count query on the primary key clause.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
        .from(QuizCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(QuizCategory model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is id alone, so one equality forms the whole clause.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean delete(QuizCategory model) {
        // The category row is removed first; getQuestions still finds the questions by
        // category_id, and each is then deleted on its own.
        boolean result = super.delete(model);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.delete();
            }
        }
        // Clearing the list makes a later getQuestions call query the database again.
        model.questions = null;
        return result;
    }

    @Override
    public final boolean delete(QuizCategory model, DatabaseWrapper databaseWrapper) {
        boolean result = super.delete(model,databaseWrapper);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.delete(databaseWrapper);
            }
        }
        model.questions = null;
        return result;
    }

    @Override
    public final boolean save(QuizCategory model) {
        // The category row is written before any question; the question results do not affect the
        // returned value.
        boolean result = super.save(model);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.save();
            }
        }
        return result;
    }

    @Override
    public final long insert(QuizCategory model) {
        // Returns the category's row id from the insert; the results of the question inserts are
        // discarded.
        long orderedId = super.insert(model);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.insert();
            }
        }
        return orderedId;
    }

    @Override
    public final boolean update(QuizCategory model) {
        // The category update runs before the question updates, and only its result is returned.
        boolean result = super.update(model);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.update();
            }
        }
        return result;
    }

    @Override
    public final boolean save(QuizCategory model, DatabaseWrapper wrapper) {
        // Same cascade as save(model), but every write goes through the given wrapper.
        boolean result = super.save(model,wrapper);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.save(wrapper);
            }
        }
        return result;
    }

    @Override
    public final long insert(QuizCategory model, DatabaseWrapper wrapper) {
        // Same as insert(model), with the category and every question inserted through the given
        // wrapper.
        long orderedId = super.insert(model,wrapper);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.insert(wrapper);
            }
        }
        return orderedId;
    }

    @Override
    public final boolean update(QuizCategory model, DatabaseWrapper wrapper) {
        // Same as update(model), with each write routed through the given wrapper.
        boolean result = super.update(model,wrapper);
        if(model.getQuestions() != null) {
            for (BaseModel thisModel : model.getQuestions()) {
                thisModel.update(wrapper);
            }
        }
        return result;
    }
}
