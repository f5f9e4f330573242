package br.com.ixtatra.ais.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import br.com.ixtatra.ais.R;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

	private static final String[] LAYOUTS = {
			"fragment_1_summary", "fragment_1_summary_data", "fragment_1_summary_personal_data",
			"fragment_1_summary_location_data", "fragment_1_summary_contact_data",
			"fragment_2_quiz", "fragment_2_quiz_guided", "fragment_2_quiz_guided_chapter", "fragment_2_quiz_resumed",
			"fragment_3_monitoring", "fragment_4_history",
			"row_category_header", "row_chapter_header", "row_guided_question_text",
			"row_guided_question_single_choice", "row_guided_question_multiple_choice",
			"row_history_section_header", "row_history_section_item", "row_question",
			"view_multi_selection", "view_multi_selection_option_row",
			"view_multi_selection_selected_option_row", "view_person"};

	@Test
	public void eachLayoutInflatesIntoItsBindingWithEveryViewSet() throws Exception {
		ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		LayoutInflater inflater = LayoutInflater.from(context);
		FrameLayout parent = new FrameLayout(context);
		for (String layout : LAYOUTS) {
			int layoutId = R.layout.class.getField(layout).getInt(null);
			ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
			StringBuilder className = new StringBuilder();
			for (String part : layout.split("_")) {
				className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
			}
			assertEquals(layout, "br.com.ixtatra.ais.databinding." + className + "BindingImpl", binding.getClass().getName());
			for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
				if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
					assertNotNull(layout + "." + field.getName(), field.get(binding));
				}
			}
			// A view inflated without data binding is bound through its root tag.
			View plain = inflater.inflate(layoutId, parent, false);
			assertEquals(layout, binding.getClass(), DataBindingUtil.bind(plain).getClass());
		}

		Fragment1SummaryBinding summary = DataBindingUtil.inflate(inflater, R.layout.fragment_1_summary, parent, false);
		View data = summary.dataStub.getViewStub().inflate();
		Fragment1SummaryDataBinding dataBinding = (Fragment1SummaryDataBinding) summary.dataStub.getBinding();
		assertSame(dataBinding, DataBindingUtil.bind(data));
		assertNotNull(dataBinding.contact.summaryFormContactEmail);
		assertNotNull(dataBinding.lastComment.findViewById(R.id.last_comment_observation_see_more));
	}
}
