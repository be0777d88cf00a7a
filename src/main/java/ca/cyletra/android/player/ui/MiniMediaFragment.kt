/*
 * Shows a collapsed player bar for the item held by the shared PlayerManager. Its play, pause,
 * replay and close buttons drive the manager, and the views follow the manager's LiveData for
 * playback state, ads, closing and errors. onAttach takes the manager, the item and the theme from
 * the context. onViewCreated then binds the views, sets up swipes and registers observers tied to
 * the view lifecycle. Playback errors either hot-restart the player or ask MediaViewModel to
 * refetch the item, and the refetched item restarts or reinitializes the manager. Maximize and
 * close requests go to the host through MiniMediaListener.
 */
package ca.cyletra.android.player.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import ca.cyletra.android.analytics.Comscore
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.databinding.FragmentMiniMediaBinding
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.player.utils.MediaAction
import ca.cyletra.android.player.utils.PlayerErrorDetector
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.player.viewmodel.MediaViewModel
import ca.cyletra.android.player.viewmodel.MediaViewModelFactory
import ca.cyletra.android.ui.OnSwipeListener
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.resolveThemedAttr
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent

class MiniMediaFragment : Fragment(), DefaultLifecycleObserver {
    private var _binding: FragmentMiniMediaBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView;
     * onDestroyView clears the backing field, so a later read throws.
     */
    private val binding get() = _binding!!
    /**
     * Taken from the manager when attached, and replaced when the view model delivers a refetched
     * item.
     */
    private var mediaItem: MediaItem? = null
    private var playerManager: PlayerManager? = null
    private var mediaViewModel: MediaViewModel? = null
    private var listener: MiniMediaListener? = null
    private var themedContent: ThemedContent? = null
    /**
     * Set by the first swipe the listener handles; nothing here resets it, so later swipes go to
     * the default handler.
     */
    private var hasHandledSwipeEvent = false
    /**
     * Ids of the play, pause and replay buttons, of which only one is shown at a time; a set, so
     * re-adding them on a recreated view adds no duplicates.
     */
    private val uiPlaybackStates: MutableSet<Int> = HashSet()
    private val playerErrorDetector: PlayerErrorDetector = KoinJavaComponent.get(PlayerErrorDetector::class.java)
    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)
    private val comscore: Comscore = getKoin().get()
    /**
     * Seek bar inside the control view, kept disabled so the mini bar cannot scrub.
     */
    private var exoPlayerProgress: View? = null

    companion object {
        val TAG: String = MiniMediaFragment::class.java.simpleName

        @JvmStatic
        fun create(): MiniMediaFragment {
            return MiniMediaFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logger.d(TAG, "onAttach")
        if (activity != null) {
            // Observes the activity lifecycle so that onCreate below runs when the activity is
            // created; that callback removes the observer again.
            requireActivity().lifecycle.addObserver(this)
        }
        // Throws ClassCastException unless the host implements MiniMediaListener.
        listener = context as MiniMediaListener

        playerManager = PlayerManager.getInstance(context)
        mediaItem = playerManager?.getMediaItem()
        themedContent = CbcApplication.getThemedContent(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logger.d(TAG, "onCreateView")

        _binding = FragmentMiniMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logger.d(TAG, "onViewCreated")

        exoPlayerProgress = binding.playerControlView.findViewById(R.id.exo_progress)
        exoPlayerProgress?.isEnabled = false

        binding.title.text = mediaItem?.title
        binding.description.text = mediaItem?.description ?: ""

        // A tap anywhere on the bar maximizes; maximize ignores it while no item is known.
        view.setOnClickListener {
            maximize()
        }

        uiPlaybackStates.addAll(listOf(R.id.play, R.id.pause, R.id.replay))
        binding.play.setOnClickListener {
            playerManager?.play(mediaItem)
        }
        binding.pause.setOnClickListener {
            playerManager?.pause()
        }
        binding.replay.setOnClickListener {
            playerManager?.replay()
        }
        binding.close.setOnClickListener { close() }

        // Swipes work only if this root view is a SwipeInterceptingConstraintLayout.
        setUpGestureDetector(view)

        mediaViewModel = ViewModelProvider(
            this,
            MediaViewModelFactory.getInstance()
        )[MediaViewModel::class.java]

        // Must come after the view model is obtained above; before that mediaViewModel is null and
        // nothing would be observed.
        observeMediaItemForHlsRestarts()

        // Audio items show a thumbnail instead of the video surface, with the current theme's
        // placeholder until the image loads.
        if (mediaItem?.isAudio == true) {
            showImageHideVideo()

            themedContent?.run {
                val placeholderImage = currentThemePlaceholderImage
                GlideApp
                    .with(this@MiniMediaFragment)
                    .load(mediaItem?.thumbnailUrl)
                    .placeholder(placeholderImage)
                    .into(binding.image)
            }
        }

        playerManager?.observePlayer(this) { player ->
            mediaItem?.run {
                // Audio items never get the video surface, and live items never get the transport
                // controls.
                if (!isAudio) {
                    binding.playerView.player = player
                }
                if (!isLive) {
                    binding.playerControlView.player = player
                }
                if (isLiveRadio) {
                    exoPlayerProgress?.isEnabled = false
                }
            }

            // Reads the manager's current item, not the captured one, so live radio swaps in its
            // own title, description and a fixed logo.
            playerManager?.getMediaItem()?.run currentItem@{
                if (isLiveRadio) {
                    binding.run {
                        title.text = this@currentItem.title
                        description.text = this@currentItem.description
                        image.setImageResource(R.drawable.cbc_radio_one_logo)
                        playerView.visibility = View.GONE
                        image.visibility = View.VISIBLE
                    }
                } else {
                    binding.playerView.visibility = View.VISIBLE
                    binding.image.visibility = View.GONE
                }
            }
        }

        // The pair holds the play-when-ready flag first and the player state second.
        playerManager?.playerState?.observe(viewLifecycleOwner) { playerState ->
            if (playerState == null) {
                return@observe
            }

            val playerStateBoolean = playerState.first
            val playerStateInt = playerState.second

            // For example, (true, STATE_READY) shows pause, (false, STATE_READY) shows play, and
            // STATE_ENDED shows replay whatever the flag.
            when (playerStateInt) {
                Player.STATE_ENDED -> hideAllUiPlaybackStatesExcept(R.id.replay)
                Player.STATE_IDLE -> hideAllUiPlaybackStatesExcept(R.id.play)
                else -> {
                    if (playerStateBoolean!!) {
                        hideAllUiPlaybackStatesExcept(R.id.pause)
                    } else {
                        hideAllUiPlaybackStatesExcept(R.id.play)
                    }
                }
            }

            setBuffering(playerStateInt == Player.STATE_BUFFERING)
        }

        // Adds the ad view only while it has no parent; adding a view that already has a parent
        // throws IllegalStateException, and repeated emissions of the same container do nothing.
        playerManager?.adContainer?.observe(viewLifecycleOwner) { adViewProvider ->
            if (adViewProvider != null && adViewProvider.adViewGroup != null) {
                val adContainer: ViewGroup? = adViewProvider.adViewGroup
                if (adContainer?.parent == null) {
                    binding.adSuperContainer.addView(adContainer)
                }
            }
        }

        // During an ad the text area gives way to the ad container, audio items show the video
        // surface so the ad is visible, and pause is greyed and disabled.
        playerManager?.isAdPlaying?.observe(viewLifecycleOwner) { isAdPlaying ->
            if (isAdPlaying) {
                showAdTextHideDescription()
                if (mediaItem?.isAudio == true) {
                    showVideoHideImage()
                }
                disableControl(binding.pause)
            } else {
                showDescriptionHideAdText()
                if (mediaItem?.isAudio == true) {
                    showImageHideVideo()
                }
                enableControl(binding.pause)
            }
        }
        // A closed player shows only the play button.
        playerManager?.isClosed?.observe(viewLifecycleOwner) { isClosed ->
            if (isClosed) {
                hideAllUiPlaybackStatesExcept(R.id.play)
            }
        }

        playerManager?.playbackException?.observe(viewLifecycleOwner) { exceptionEvent ->
            if (exceptionEvent == null || exceptionEvent.hasBeenHandled) {
                return@observe
            }

            onError(exceptionEvent.contentIfNotHandled)
        }
    }

    /**
     * Called for the activity's lifecycle, not the fragment's; removing the observer here makes
     * the registration from onAttach fire once.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        logger.d(TAG, "onCreate")
        activity?.lifecycle?.removeObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Closes the media session and destroys the manager, then sends the analytics end
     * notification, then tells the host to close.
     */
    private fun close() {
        playerManager?.run {
            closeMediaSession()
            destroy()
            comscore.notifyEndComScore(isVideo)
        }
        listener?.handleMediaAction(MediaAction.CLOSE)
    }

    private fun maximize() {
        if (mediaItem != null) {
            listener?.handleMediaAction(MediaAction.MAXIMIZE)
        }
    }

    /**
     * Returns quietly once the view is gone. Hidden buttons become INVISIBLE rather than GONE, so
     * they keep their slot and the bar does not shift.
     */
    private fun hideAllUiPlaybackStatesExcept(@IdRes id: Int) {
        val rootView = view ?: return
        for (playBackState in uiPlaybackStates) {
            rootView.findViewById<View>(playBackState)?.visibility =
                if (playBackState == id) View.VISIBLE else View.INVISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logger.d(TAG, "onActivityCreated")
    }

    private fun disableControl(imageView: ImageView) {
        setControl(imageView, ContextCompat.getColor(requireContext(), R.color.cbcGrey), false)
    }

    private fun enableControl(imageView: ImageView) {
        setControl(imageView, requireContext().resolveThemedAttr(R.attr.cbcThemeTextColor), true)
    }

    /**
     * Tints the icon and sets whether it takes clicks, so a greyed control cannot be pressed.
     */
    private fun setControl(imageView: ImageView, @ColorInt color: Int, isEnabled: Boolean) {
        imageView.setColorFilter(color)
        imageView.isEnabled = isEnabled
    }

    private fun setBuffering(buffering: Boolean) {
        // The spinner is GONE when not buffering.
        ViewUtils.setVisibleOrGone(binding.progressBar, buffering)
    }

    private fun onError(throwable: Throwable?) {
        // Falling behind a live stream hot-restarts in place. A SMIL refetch asks the view model
        // for fresh data, which returns through observeMediaItemForHlsRestarts. Any other error
        // shows a toast and is logged.
        if (playerErrorDetector.hasFallenBehindLiveStream(throwable!!)) {
            logger.i(TAG, "Fell behind live stream")
            playerManager?.hotRestart()
        } else if (playerErrorDetector.shouldRefetchSmil(throwable)) {
            logger.i(TAG, "Refetching SMIL")
            mediaViewModel?.updateThePlatformData(mediaItem)
        } else {
            val errorMessage = getString(R.string.media_player_error_msg_default)
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            logger.e(TAG, "MiniMediaFragment exception observed", throwable)
        }
    }

    private fun showAdTextHideDescription() {
        // The text area collapses fully, while the ad container only turns invisible and keeps its
        // space.
        ViewUtils.setVisibleOrGone(binding.textContainer, false)
        ViewUtils.setVisibleOrInvisible(binding.adSuperContainer, true)
    }

    private fun showDescriptionHideAdText() {
        ViewUtils.setVisibleOrGone(binding.textContainer, true)
        ViewUtils.setVisibleOrInvisible(binding.adSuperContainer, false)
    }

    private fun showImageHideVideo() {
        ViewUtils.setVisibleOrGone(binding.playerView, false)
        ViewUtils.setVisibleOrGone(binding.image, true)
    }

    private fun showVideoHideImage() {
        ViewUtils.setVisibleOrGone(binding.playerView, true)
        ViewUtils.setVisibleOrGone(binding.image, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.run {
            val guideline: Guideline = findViewById<Guideline>(R.id.guideline)!!
            val typedValue = TypedValue()
            // Reads the orientation's fraction from a dimen resource as a float; a value of 0.3
            // would place the guideline at 30% of the layout.
            this@MiniMediaFragment.resources.getValue(
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    R.dimen.landscape_mini_player_guideline_pct
                else
                    R.dimen.portrait_mini_player_guideline_pct,
                typedValue, true
            )
            guideline.setGuidelinePercent(typedValue.float)
        } ?: logger.e(TAG, "View was null on config change")
    }

    private fun setUpGestureDetector(view: View) {
        if (view is SwipeInterceptingConstraintLayout) {
            view.setOnSwipeListener(object : OnSwipeListener(context) {
                override fun onSwipe(direction: Direction): Boolean {
                    // Up maximizes and down closes; any direction, even one with no action, sets
                    // the flag and consumes the event.
                    if (!hasHandledSwipeEvent) {
                        when (direction) {
                            Direction.UP -> maximize()
                            Direction.DOWN -> close()
                            else -> {
                            }
                        }
                        return true.also { hasHandledSwipeEvent = it }
                    }
                    // Once a swipe has been handled, later swipes fall through to the default
                    // handling.
                    return super.onSwipe(direction)
                }
            })
        } else {
            logger.e(TAG, "Container view isn't SwipeInterceptingConstraintLayout")
        }
    }

    /**
     * Each event is consumed once; anything that is not a Resource<MediaItem> is ignored.
     */
    private fun observeMediaItemForHlsRestarts() {
        mediaViewModel?.mediaItem?.observe(viewLifecycleOwner, Observer { event ->
            val resource = event?.contentIfNotHandled as? Resource<MediaItem> ?: return@Observer

            when (resource.status) {
                // Adopts the fetched item and hot-restarts when the manager allows it, otherwise
                // fully initializes it.
                Resource.Status.SUCCESS -> {
                    enableControl(binding.play)

                    mediaItem = resource.data
                    playerManager?.run {
                        if (canHotRestart()) {
                            hotRestart(this@MiniMediaFragment.mediaItem)
                        } else {
                            initialize(this@MiniMediaFragment.mediaItem)
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    enableControl(binding.play)
                    onError(resource.throwable)
                }
                // Greys the play button and shows the spinner; the spinner is hidden again by the
                // next player state that is not buffering.
                Resource.Status.LOADING -> {
                    disableControl(binding.play)
                    setBuffering(true)
                }
                else -> {
                    // Do nothing
                }
            }
        })
    }

    /**
     * Must be implemented by the host, or onAttach fails on its cast.
     */
    interface MiniMediaListener {
        fun handleMediaAction(mediaAction: MediaAction)
    }
}
