/*
 * Shows a title-less dialog with sign-in and create-account buttons and reports each tap to the
 * host activity. In onCreate the activity is cast to RequiredLoginListener and the screen is
 * locked to portrait; nothing in this class unlocks it again. onCreateView inflates the layout and
 * routes both buttons to onClick, which passes the tapped button to the listener.
 */
package ca.cyletra.android.sports.ui

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import ca.cyletra.android.sports.R

class RequireLoginFragment : DialogFragment(), View.OnClickListener {
    private lateinit var btnSignIn: Button
    private lateinit var btnCreateAccount: Button
    private lateinit var mListener: RequiredLoginListener

    interface RequiredLoginListener {
        /**
         * Receives the button that was tapped, so the host tells sign-in from account creation by
         * which view it gets.
         */
        fun onRequiredLoginItemClick(params: View?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_authentication, container, false)
        btnSignIn = view.findViewById(R.id.btnSignIn)
        btnCreateAccount = view.findViewById(R.id.btnCreateAccount)
        btnSignIn.setOnClickListener(this)
        btnCreateAccount.setOnClickListener(this)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the host activity does not implement RequiredLoginListener, so only such
        // activities can show this dialog.
        mListener = activity as RequiredLoginListener

        //Requiring the users to login in Portrait
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features have to be requested before the dialog's content is set, which is why
        // this happens here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onClick(v: View) {
        // Clicks from any view other than the two buttons are ignored.
        when(v.id){
            R.id.btnSignIn -> {
                mListener.onRequiredLoginItemClick(btnSignIn)
            }
            R.id.btnCreateAccount ->{
                mListener.onRequiredLoginItemClick(btnCreateAccount)
            }
        }
    }

    companion object {
        // Called to instantiate the fragment.
        fun newInstance(): RequireLoginFragment {
            return RequireLoginFragment()
        }
    }
}
