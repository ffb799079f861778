/*
 * Builds a chapter list screen from two intent extras and relays exercise results. onCreate reads
 * the chapters and level, sets the toolbar title and installs the adapter. The launcher receives
 * each finished exercise run, records its serialized result when the run returns OK, and hands
 * every result, OK or not, to a_2 with kind 17. onResume redraws the list once the user session is
 * synced.
 */
package com.solvedor.android.ui.wiki.exercise

import androidx.core.view.inputmethod.a_2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import badges.UserManager
import ui.base.BaseActivity
import com.solvedor.android.R
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.viewmodel.ExerciseChapterViewModel
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ActivityExerciseListBinding
import app.ui.actions.CallbackLambda
import com.solvedor.android.ui.exercises.ExercisesActivity
import exercises.ui.ExerciseChapterAdapter
import org.koin.android.ext.android.get

/**
 * Lists the exercise chapters of one language level. Opening a chapter starts ExercisesActivity for
 * a result, or the premium screen for a premium chapter without premium (CallbackLambda 12).
 */
class ExerciseListActivity : BaseActivity() {

    /**
     * Resolved from Koin on first use, which happens when onCreate builds the adapter.
     */
    val preferences by lazy {
        get<UserManager>()
    }

    private var exercises: ArrayList<ExerciseChapterViewModel>? = null
    private var level: LanguageLevel? = null
    private var adapter: ExerciseChapterAdapter? = null
    // The adapter under the name the result handler (a_2 kind 17) reads it by.
    val exercisesChapterAdapter: ExerciseChapterAdapter?
        get() = adapter
    // The exercise sets finished on this screen; a_2 kind 17 returns them under result code 4567.
    val doneExerciseSetIds = ArrayList<java.util.UUID>()
    /**
     * Collects the EXERCISE_RESULT extra of each OK run; a result without data adds null.
     */
    private val results = arrayListOf<Any?>()
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            results.add(result.data?.getSerializableExtra(EXERCISE_RESULT))
        }
        // Runs for every result code, after any OK result has been stored.
        a_2(this, 17).onActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as ActivityExerciseListBinding).tbExerciseList.setNavigationOnClickListener { onBackPressed() }

        // Both extras are required: a missing one fails the non-null cast and throws, so the let
        // blocks below always run.
        exercises = intent.getParcelableArrayListExtra<ExerciseChapterViewModel>("extra-exercises")
                as ArrayList<ExerciseChapterViewModel>
        level = intent.getSerializableExtra("extra-level") as LanguageLevel

        with(binding as ActivityExerciseListBinding) {
            level?.let {
                tbExerciseList.title = getString(it.levelLabelRes)
            }

            exercises?.let {
                rvExercises.layoutManager = LinearLayoutManager(this@ExerciseListActivity)
                // A clicked chapter opens its exercise set, behind the premium gate.
                adapter = ExerciseChapterAdapter(it, preferences, true, CallbackLambda(this@ExerciseListActivity, 12))
                rvExercises.adapter = adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Every row is redrawn only after the session has synced; before that, resuming leaves the
        // list as it was.
        if (preferences.sessionSynced) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_exercise_list, null, false)
        // id tracks the view being looked up, so the exception names the first one missing; the
        // list is checked before the toolbar.
        var id = R.id.rv_exercises
        val rvExercises = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_exercises)
        if (rvExercises != null) {
            id = R.id.tb_exercise_list
            val tbExerciseList = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tb_exercise_list)
            if (tbExerciseList != null) {
                // The layout's root must be a ConstraintLayout for this cast.
                return ActivityExerciseListBinding(view as ConstraintLayout, rvExercises, tbExerciseList)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The finished exercise set's id in the exercises screen's result. */
        const val EXERCISE_RESULT = ExercisesActivity.EXTRA_EXERCISES_SET_ID
    }
}
