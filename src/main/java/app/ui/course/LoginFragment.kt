/*
 * Shows the login screen, collects a username and password, and passes them to the presenter,
 * which reports back through the result-view and login-view callbacks below. Once credentials
 * pass, the assigned classes decide the path: none opens a class listing or shows a toast, one is
 * logged in at once, and several open a picker screen. Login success in hideProgress opens the
 * dashboard and finishes the host activity. The presenter and settings store are created in
 * onViewCreated, and classNames and classList stay aligned with a spinner whose first row is a
 * placeholder.
 */
package app.ui.course

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.presenter.SessionStore
import app.login.LoginPresenter
import app.login.LoginPresenter2
import app.login.LoginResultView
import app.login.LoginView
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.validation.LoginValidator
import app.error.HttpError
import app.error.ValidationError
import app.prefs2.DialogUtils
import app.prefs2.ImageLoader
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses
import com.sollador.cloud.responsemodel.SolladorAppGetClassName
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse
import com.sollador.enterprise.ui.activity.ClassListingActivity
import com.sollador.enterprise.ui.activity.DashboardActivity
import com.sollador.enterprise.ui.activity.ForgotPasswordActivity
import com.sollador.enterprise.ui.activity.MultiClassLoginActivity
import com.sollador.enterprise.ui.activity.SignUpActvity
import com.sollador.enterprise.ui.customui.LmsMaterialButton
import com.sollador.enterprise.ui.customui.LmsMaterialButton3
import com.sollador.enterprise.ui.customui.LmsTextView
import com.sollador.solartech.R
import java.net.HttpURLConnection

/**
 * Acts as its own click listener and spinner selection listener, so onClick and onItemSelected
 * route events by view id.
 */
class LoginFragment : BaseFragment(), LoginResultView, LoginView, View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Assigned in onViewCreated. Only the logo and subscription checks there dereference it with
     * !!; every other use is null-safe.
     */
    private var userPrefs: SessionSettings? = null
    @JvmField var presenter: LoginPresenter? = null
    /**
     * Starts false, matching the hidden-password icon set in onViewCreated; onClick flips it
     * together with the icon and the transformation method.
     */
    private var passwordVisible = false
    /**
     * Spinner position p maps to element p - 1 here, because spinner row 0 is the placeholder
     * text.
     */
    private var classList: List<SolladorAppGetClassName>? = null
    private var selectedClass: SolladorAppGetClassName? = null
    /**
     * Backs the spinner adapter. Index 0 holds the placeholder and entries 1..n hold class names
     * in classList order.
     */
    private val classNames = ArrayList<String?>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showPassword: ImageView = requireView().findViewById(R.id.ivShowPswrd)!!
        showPassword.setBackgroundResource(R.drawable.ic_pass_hide)
        // The fragment can outlive its view, so the list is reset to the placeholder alone before
        // the adapter is built; otherwise names from an earlier view would remain.
        classNames.clear()
        classNames.add(getString(R.string.choose_class))
        setupClassSpinner()
        val forgotPassword: LmsTextView? = requireView().findViewById(R.id.tv_forgot_password)
        if ("40497".equals("1281")) forgotPassword?.visibility = View.GONE
        val btnRegister: LmsMaterialButton3 = requireView().findViewById(R.id.btnRegister)!!
        if ("40497".equals("5200")) btnRegister.visibility = View.VISIBLE
        presenter = LoginPresenter2(requireActivity())
        userPrefs = SessionSettingsImpl(requireActivity())

        val imageView  = requireView().findViewById<ImageView>(R.id.imageView3)

        // The logo loads only when the stored value is longer than two characters; a null or
        // shorter value leaves the image from the layout.
        if (userPrefs!!.loginLogo != null && userPrefs!!.loginLogo!!.length > 2) {
            ImageLoader.getInstance().display(requireContext(), userPrefs!!.loginLogo, imageView)
        }

        // The equals extension on a nullable String returns false for null, so a missing status
        // hides the register button. Status "1" shows it, overriding any visibility set above.
        if (userPrefs!!.subscriptionStatus.equals("1")) {
            btnRegister.visibility = View.VISIBLE
        } else {
            btnRegister.visibility = View.GONE
        }
        requireView().findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.setOnClickListener(this)
        requireView().findViewById<LmsMaterialButton3?>(R.id.btnRegister)?.setOnClickListener(this)
        requireView().findViewById<LmsTextView?>(R.id.tv_forgot_password)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivShowPswrd)!!.setOnClickListener(this)
        requireView().findViewById<Spinner>(R.id.sp_class_name)?.onItemSelectedListener =this
        val et_username: EditText = requireView().findViewById(R.id.et_username)!!
        et_username.setOnTouchListener(ConsumeTouchListenerTwo.instance)
        val et_password: EditText = requireView().findViewById(R.id.et_password)!!
        et_password.setOnTouchListener(ConsumeTouchListener.instance)

        // Runtime permission checks apply only from API 23. Only the permissions not yet granted
        // are gathered and requested in one call with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionsNeeded = ArrayList<String>()
            for (permission in arrayOf<String>(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_MEDIA_LOCATION,
                android.Manifest.permission.CAMERA
            )) {
                if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permission)
                }
            }
            if (!permissionsNeeded.isEmpty()) {
                requestPermissions(
                    permissionsNeeded.toTypedArray<String>(),
                    1
                )
            }
        }
        (userPrefs as SessionStore<*>?)?.orgId="40497"
        presenter?.handleFeatureLoaded(this, "1")
    }

    /**
     * Builds a new adapter over the shared classNames list on every call, so callers rebuild the
     * spinner after changing that list. If the view is gone the spinner lookup is null and nothing
     * is set.
     */
    fun setupClassSpinner() {
        val classSpinner: Spinner? = view?.findViewById(R.id.sp_class_name)
        val dataAdapter = ArrayAdapter(requireActivity(), R.layout.spinner_item, classNames)
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        classSpinner?.adapter = dataAdapter
    }

    /**
     * Only invalid results change the screen. Code 1002 puts focus on the username field and 1001
     * on the password field, each with the message in the error label; any other code changes
     * nothing.
     */
    override fun showLoginResult(loginDto: LoginValidator, validationResult: ValidationError) {
        if (!validationResult.isValid) {
            when (validationResult.errorCode) {
                1002 -> {
                    requireView().findViewById<TextView>(R.id.tv_login_error)!!.text = validationResult.errorMessage
                    requireView().findViewById<EditText?>(R.id.et_username)?.requestFocus()
                }

                1001 -> {
                    requireView().findViewById<TextView>(R.id.tv_login_error)!!.text = validationResult.errorMessage
                    requireView().findViewById<EditText?>(R.id.et_password)?.requestFocus()
                }
            }
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        hideKeyboard()
        when (view.id) {
            R.id.bt_proceed -> {
                // Clears the previous error before a new attempt, so only messages from this
                // attempt stay visible.
                requireView().findViewById<TextView>(R.id.tv_login_error)!!.text = ""
                var userName: String = requireView().findViewById<EditText?>(R.id.et_username)?.text.toString()
                // An empty username field leaves the previously stored name in the settings.
                if (userName.isNotEmpty()) {
                    userPrefs?.userName = userName
                }
                val loginDto = LoginValidator()
                loginDto.password = requireView().findViewById<EditText?>(R.id.et_password)?.text.toString()
                loginDto.username = requireView().findViewById<EditText?>(R.id.et_username)?.text.toString()

                //save prefs:
                userPrefs?.contentAppId = userPrefs?.cAppId
                userPrefs?.clientId
                userPrefs?.appClientSecret
                // Passes this fragment as the callback target, so the outcome returns through the
                // view methods below.
                presenter?.handleSuccess(this, loginDto)
            }

            R.id.btnRegister -> {
                startActivity(Intent(requireContext(), SignUpActvity::class.java))
            }

            // HideReturnsTransformationMethod shows the password as plain text and
            // PasswordTransformationMethod masks it again. The icon, the field and the flag change
            // together on each tap.
            R.id.ivShowPswrd -> if (!passwordVisible) {
                requireView().findViewById<ImageView>(R.id.ivShowPswrd)!!.setBackgroundResource(R.drawable.ic_pass_show)
                requireView().findViewById<EditText>(R.id.et_password)!!.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                passwordVisible = true
            } else {
                requireView().findViewById<ImageView>(R.id.ivShowPswrd)!!.setBackgroundResource(R.drawable.ic_pass_hide)
                requireView().findViewById<EditText>(R.id.et_password)!!.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                passwordVisible = false
            }
            // Forgot password opens only after onViewCreated has created the presenter.
            R.id.tv_forgot_password -> if (presenter != null) {
                startActivity(Intent(activity, ForgotPasswordActivity::class.java))
            }
        }
    }

    /**
     * Re-enables the proceed button so the user can retry, then shows the message as a toast.
     */
    override fun showErrorCode(loginDto: LoginValidator, errorCode: Int, errorMessage: String) {
        view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
        DialogUtils.showToast(activity, errorMessage)
    }


    /**
     * Does nothing once the fragment is detached. The branch depends on the class count: zero,
     * exactly one, or more.
     */
    override fun showAssignedClasses(assignedClasses: ArrayList<SolladorAppGetAssignedClasses>, status: String) {
        if (isAdded()) {
            if (assignedClasses.size == 0) {
                view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
                // With subscription status "1" and no classes, the class listing opens with a
                // logout flag; otherwise a toast reports that no classes are available.
                if (userPrefs?.subscriptionStatus.equals("1")) {
                    if (activity != null) {
                        val intent: Intent = Intent(activity, ClassListingActivity::class.java)
                        intent.putExtra("INTENT_IS_NEED_LOGOUT", true)
                        startActivity(intent)
                    }
                } else {
                    DialogUtils.showToast(context, "No Classes Available Right Now!!")
                }
            } else if (assignedClasses.size == 1) {
                // A single class skips the picker. Its content app id, student id, class id and
                // name are stored, then a login request is built from the same entry. The proceed
                // button is not re-enabled here; hideProgress re-enables it after the login
                // succeeds.
                val classes: SolladorAppGetAssignedClasses? = assignedClasses[0]
                userPrefs?.contentAppId = classes?.contentAppId
                (presenter as SessionStore<*>?)?.userId = classes?.studentId
                (userPrefs as SessionStore<*>?)?.studentClassId = classes?.classId
                userPrefs?.studentClassName = classes?.className
                val loginRequest: SolladorAppUserLoginRequest = SolladorAppUserLoginRequest()
                loginRequest.contentAppId = classes?.contentAppId
                loginRequest.classType = classes?.classType
                loginRequest.packageCategory = classes?.packageCategory
                presenter?.login(loginRequest, this)
            } else {
                // With several classes the whole list goes to the picker screen as a parcelable
                // extra under "MULTI_CLASS".
                view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
                if (activity != null) {
                    val intent: Intent = Intent(activity, MultiClassLoginActivity::class.java)
                    intent.putParcelableArrayListExtra(
                        "MULTI_CLASS",
                        assignedClasses
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Shows a dialog built from the force-logout layout. The force button is handed this fragment,
     * the login data and the dialog; cancel only dismisses it.
     */
    override fun navigateHome(loginDto: LoginValidator) {
        if (!isAdded) return
        // Inflated with no parent, because the dialog supplies the window that hosts it.
        val view =
            LayoutInflater.from(requireActivity()).inflate(R.layout.alert_force_logout, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)
        val dialog = builder.create()

        view.findViewById<Button>(R.id.btnForceLogout)!!
            .setOnClickListener(DialogOptionListener(this, loginDto, dialog))
        view.findViewById<Button>(R.id.btnCancel)!!
            .setOnClickListener(DismissDialogListener(dialog))

        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog frame colour.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.setCancelable(true)
    }

    /**
     * Called when the class login has succeeded. Language codes are set to "en" before opening the
     * dashboard. The hosting activity is
     * finished so Back does not return to login.
     */
    override fun hideProgress() {
        // The attach check guards the settings, intent and finish calls, which all need a host
        // activity.
        if (isAdded) {
            view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
            if (isAdded) {
                userPrefs?.setDestLanCode("en")
                userPrefs?.setSourceLanCode("en")
                if (activity != null) {
                    startActivity(Intent(activity, DashboardActivity::class.java))
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Makes the proceed button visible again; the error and retry paths call it.
     */
    fun showProceedButton() {
        view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.visibility=View.VISIBLE
    }

    /**
     * Shows the message in the inline error label rather than as a toast, after restoring the
     * proceed button.
     */
    override fun showError(errorMessage: String) {
        if (!isAdded) return  // Check if the fragment is not attached
        view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
        showProceedButton()
        requireView().findViewById<TextView>(R.id.tv_login_error)!!.text = errorMessage
    }

    override fun showMessage(message: String?) {
        DialogUtils.showToast(activity, message)
    }

    override fun showErrorDialog(errorCode: Int, errorMessage: String) {
        super.showErrorDialog(errorCode, errorMessage)
        DialogUtils.showAlert(activity, getString(R.string.title_notice), errorMessage)
    }

    /**
     * HTTP 401 is replaced with the localized credential-mismatch message, but only while
     * attached, since getString needs a context. For example, code 401 shows that string, while
     * code 500 shows the server's own message.
     */
    override fun onFailure(error: HttpError) {
        view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
        showProceedButton()
        val errorCode: Int = error.errorCode
        var message: String? = error.errorMessage
        if (HttpURLConnection.HTTP_UNAUTHORIZED == errorCode && isAdded) {
            message = getString(R.string.msg_credential_mismatch)
        }
        DialogUtils.showToast(activity, message)
    }

    /**
     * Starting a load changes nothing on screen; the proceed button is restored only by the
     * completion, error and retry callbacks.
     */
    override fun showLoading() {
    }

    /**
     * When loading finishes, the button is re-enabled and the presenter is asked for class data
     * with "0".
     */
    override fun hideLoading() {
        if (isAdded) {
            view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
            presenter?.handleClassesLoaded(this, "0")
        }
    }

    override fun showRetry() {
        if (isAdded) {
            view?.findViewById<LmsMaterialButton?>(R.id.bt_proceed)?.isEnabled = true
            showProceedButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With classes A and B, classNames becomes [placeholder, A, B], so selecting spinner position
     * 2 picks classList[1], which is B.
     */
    override fun showClassNames(assignedClasses: MutableList<SolladorAppGetClassName>) {
        if (isAdded) {
            classList = null
            classList = assignedClasses
            // Names are appended after the placeholder. The list is reset to the placeholder first,
            // so a second call here does not add the names again.
            classNames.clear()
            classNames.add(getString(R.string.choose_class))
            for (i in classList!!.indices) classNames.add((classList as MutableList<SolladorAppGetClassName>)[i].className)
            setupClassSpinner()
        }
    }

    override fun showFeatureStates(features: List<FeatureStateResponse>) {
    }

    /**
     * Position 0 (DEFAULT_INDEX) is the placeholder and is ignored. Any other position is shifted
     * down by one to index classList, and the chosen id is stored as the student class id.
     */
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        if (parent != null) {
            if (parent.id == R.id.sp_class_name) {
                if (position <= DEFAULT_INDEX) return
                selectedClass = classList?.get(position - 1)
                (userPrefs as SessionStore<*>?)?.studentClassId = selectedClass?.id
                // A Spinner's first child is the view showing the current selection. The cast
                // assumes the item layout's root is a TextView.
                val s: TextView = parent.getChildAt(0) as TextView
                s.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_grey))
            }
        }
    }

    /**
     * Clearing the selection keeps the previously stored class id.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onLoginSuccess() {
    }

    override fun onLoginComplete() {
    }

    override fun showProgress() {
    }

    override fun showClassList(classes: ArrayList<SolladorAppGetAssignedClasses>, message: String?) {
    }

    companion object {
        /**
         * Spinner position of the placeholder row added before any class names.
         */
        const val DEFAULT_INDEX = 0
    }
}
