/*
 * Runs the first-run screen where the user picks one of two experiences, each animated by its own
 * MotionLayout transition. A tap on either side starts its transition, and the transition
 * listener's flags block further picks. The pick is stored in the field, a global theme flag and
 * the repository. Picking Olympics or pressing the alerts button puts an alerts fragment over the
 * content, and its callback opens MainActivity2 and finishes this activity. Saved state keeps the
 * pick and the animation progress.
 */
package ca.cyletra.android.sports.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.databinding.ActivityEntryBinding
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.R
import ca.cyletra.android.ui.BaseActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.drawBehindSystemBars
import ca.cyletra.android.utils.notImportantForAccessibility
import org.koin.android.ext.android.getKoin

class EntryActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityEntryBinding

    private val olympicsRepository: OlympicsRepository =
        getKoin().get()

    /**
     * The chosen experience, set only by persistAndNavigateToExperience, saved and restored with
     * the instance state, and sent to MainActivity2 by goForward.
     */
    private var isOlympics = false

    /**
     * Both flags are set only by transitionListener, and onClick starts a choice only while both
     * are false, so once one transition has started or finished, taps on either side are ignored.
     */
    var isTransitioning = false
    var hasTransitioned = false

    private val transitionListener: MotionLayout.TransitionListener by lazy {
        object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                isTransitioning = true
                hasTransitioned = false
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float,
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                isTransitioning = false
                hasTransitioned = true
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float,
            ) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An alerts fragment restored with this activity leads on from it, not from the one that
        // added it.
        (supportFragmentManager.findFragmentById(android.R.id.content) as? OnboardingAlertsFragment)?.clickListener = { goForward() }
        window.drawBehindSystemBars(true, false)
        binding = ActivityEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnOlympics.setOnClickListener(this)
        binding.sportsBgView.setOnClickListener(this)
        binding.openAlertsButton.setOnClickListener(this)

        binding.onboardingMotionLayout.setTransitionListener(transitionListener)

        // Puts the layout back at the animation point it had when saved, so a recreated screen
        // does not replay from the start.
        savedInstanceState?.let {
            binding.onboardingMotionLayout.progress = it.getFloat(KEY_MOTION_PROGRESS)
        }
    }

    /**
     * Reads the pick back and applies the Olympics theme before the superclass restores its view
     * state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        isOlympics = savedInstanceState.getBoolean(KEY_OLYMPICS)
        if (isOlympics) {
            setTheme(R.style.CbcOlympicsTheme)
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_OLYMPICS, isOlympics)
        outState.putFloat(KEY_MOTION_PROGRESS, binding.onboardingMotionLayout.progress)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        setTopGuidelineRatio()
    }

    /**
     * Called from onResume, so the guideline is recomputed on each resume, such as after a
     * rotation.
     */
    private fun setTopGuidelineRatio() {
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val imageAspectRatio = screenWidth / screenHeight
        // The guideline sits at one minus width over height, so a 1080×1920 screen gives 1 −
        // 0.5625 = 0.4375.
        val topTargetPercent = 1 - imageAspectRatio
        binding.topGuideline.setGuidelinePercent(topTargetPercent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOlympics -> {
                if (!hasTransitioned && !isTransitioning) {
                    v?.notImportantForAccessibility()
                    binding.onboardingMotionLayout.setTransition(R.id.start, R.id.olympicsEnd)
                    binding.onboardingMotionLayout.transitionToEnd()
                    // Navigation starts at once and does not wait for the transition to finish.
                    navigateAfterEntrySelection(isOlympics = true)
                }
            }

            R.id.sportsBgView -> {
                if (!hasTransitioned && !isTransitioning) {
                    v?.notImportantForAccessibility()
                    binding.onboardingMotionLayout.setTransition(R.id.start, R.id.sportsEnd)
                    binding.onboardingMotionLayout.transitionToEnd()
                    navigateAfterEntrySelection(isOlympics = false)
                }
            }

            // Opens alerts without making a pick, so isOlympics keeps its current value, which is
            // false unless it was restored.
            R.id.openAlertsButton -> {
                hideOnboardingUI()
                navigateToAlertsOnboarding()
            }
        }
    }

    /**
     * Persisting comes first, so isOlympics is already set before the alerts fragment's callback
     * can read it in goForward. A Sports pick stores the choice and hides the titles but does not
     * navigate here.
     */
    private fun navigateAfterEntrySelection(isOlympics: Boolean) {
        persistAndNavigateToExperience(isOlympics)
        hideOnboardingUI()
        if (isOlympics) {
            navigateToAlertsOnboarding()
        }
    }

    override fun onDestroy() {
        // Detaches the listener so the layout no longer calls back into this activity after it is
        // destroyed.
        binding.onboardingMotionLayout.setTransitionListener(null)
        super.onDestroy()
    }

    /**
     * The back-stack pop is skipped once the fragment manager is destroyed. The fade applies to
     * the switch to MainActivity2.
     */
    private fun goForward() {
        if (!supportFragmentManager.isDestroyed) {
            supportFragmentManager.popBackStack()
        }
        val intent = Intent(this, MainActivity2::class.java)
        intent.putExtra("extra_olympics_toggle", isOlympics)
        startActivity(intent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun persistAndNavigateToExperience(isOlympics: Boolean) {
        this.isOlympics = isOlympics
        CbcUtils.CURRENT_THEME_OLYMPICS = isOlympics
        olympicsRepository.toggleOlympicsExperience(isOlympics)
        // The Paralympics setting follows the same choice only while the repository's flag is on.
        if (olympicsRepository.isParalympicsFlagEnabled) {
            olympicsRepository.toggleParalympicsExperience(isOlympics)
            CbcSharedPreferences.getInstance(this).removeDismissedId("0")
        }
        setTheme(R.style.CbcOlympicsTheme)
    }

    private fun navigateToAlertsOnboarding() {
        // The fragment's callback is goForward, so finishing the alerts flow leaves this activity.
        val onboardingFragment = OnboardingAlertsFragment.newInstance {
            goForward()
        }
        // replace puts the fragment over everything in the content view, and commit runs
        // asynchronously.
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, onboardingFragment)
            .commit()
    }

    /**
     * Hides both titles from accessibility services once the choice screen is being left.
     */
    private fun hideOnboardingUI() {
        binding.olympicsOnboardingTitle.notImportantForAccessibility()
        binding.sportsOnboardingTitle.notImportantForAccessibility()
    }

    /**
     * Bundle keys shared by onSaveInstanceState, onRestoreInstanceState and onCreate.
     */
    companion object {
        private const val KEY_OLYMPICS = "key_olympics"
        private const val KEY_MOTION_PROGRESS = "key_motion"
    }
}
