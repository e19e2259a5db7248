/*
 * Builds the poll-creation form, fills it either empty or from intent extras that describe an
 * existing poll, and uploads the result to the Firebase Realtime Database. onCreate uses the
 * "mode" extra to choose between a fresh form and a prefilled one. A "groupId" extra starts a
 * membership check whose listeners later either reveal the group chip or switch the form to an IPC
 * poll. addOptionView adds option rows and records each input in optionInputs. submitPoll reads
 * those inputs together with pollEndCalendar, the radio groups and the chip's visibility to build
 * the Poll. After the write succeeds, new polls get their related index entries and the screen
 * moves on to PollStatusActivity.
 */
package com.app.pollscape.Activities

import android.animation.LayoutTransition
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.TooltipCompat
import androidx.collection.ArrayMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.pollscape.R
import com.app.pollscape.Model.Group
import com.app.pollscape.Model.Poll
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ServerValue
import com.google.firebase.messaging.FirebaseMessaging
import com.app.pollscape.Fragments.DiscardChangesDialogFragment
import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.stream.Collectors

/**
 * The lateinit view fields are bound in onCreate, so methods that read them, such as submitPoll,
 * throw if they run before onCreate has bound them.
 */
class CreatePollActivity : AppCompatActivity() {

    lateinit var endTimeText: TextView
    /**
     * Maps each option row's view id to its input; keys are the ids given in addOptionView,
     * starting at 1. submitPoll later swaps the values for detached copies holding encoded text.
     */
    lateinit var optionInputs: ArrayMap<Int, EditText>
    /**
     * Poll end time: one day ahead for a fresh form, or taken from the endTimeMillis extra. The
     * date and time pickers then change it field by field.
     */
    lateinit var pollEndCalendar: Calendar
    lateinit var submitButton: ExtendedFloatingActionButton
    lateinit var progressBar: ProgressBar
    lateinit var groupChip: Chip
    lateinit var endTimeLayout: LinearLayout
    lateinit var choiceLimitLayout: LinearLayout
    lateinit var choiceLimitDetails: LinearLayout
    lateinit var minChoiceInput: TextInputEditText
    lateinit var maxChoiceInput: TextInputEditText
    lateinit var noLimitCheckBox: AppCompatCheckBox
    lateinit var optionsContainer: LinearLayout
    lateinit var questionInput: TextInputEditText
    lateinit var questionLayout: TextInputLayout
    lateinit var pollTypeGroup: RadioGroup
    lateinit var questionTypeGroup: RadioGroup
    lateinit var hideResultSwitch: MaterialSwitch
    lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * optionCount is the row count that is checked against the option limit. nextOptionId is
     * incremented by addOptionView after each row, and the next row's id is one above its current
     * value.
     */
    var optionCount: Int = 0
    var nextOptionId: Int = 0
    /**
     * Set in submitPoll: a fresh push key, or the pollKey extra when rebuilding. New IPC polls get
     * "-IPC" appended.
     */
    var pollId: String? = null
    /**
     * Read from the "mode" extra; getInt yields 0, which is MODE_CREATE, when the extra is
     * missing.
     */
    var mode: Int = MODE_CREATE
    /**
     * Group of the poll; submitPoll clears it when the group chip is hidden, so a group is kept
     * only if the chip was shown.
     */
    var groupId: String? = null
    /**
     * Both of these fields are assigned when showGroupPickerDialog runs.
     */
    lateinit var groupAdapter: FirebaseRecyclerAdapter<Group, holders.GroupPickViewHolder>
    lateinit var groupPickDialog: com.google.android.material.bottomsheet.BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_poll)
        title = getString(R.string.create_poll_title)
        // Requires a theme with an action bar, since the !! throws otherwise; the up arrow arrives
        // as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        coordinatorLayout = findViewById<CoordinatorLayout>(R.id.create_poll_activity)

        // Checking whether user is signed in or not.
        try {
            // With no signed-in user, reading uid throws and IntroActivity is started with request
            // code 1; onActivityResult closes this screen unless that returns RESULT_OK.
            FirebaseAuth.getInstance().currentUser.uid
        } catch (exception: NullPointerException) {
            startActivityForResult(Intent(this, IntroActivity::class.java), 1)
        }

        //Initialize option views and containers
        optionsContainer = findViewById<LinearLayout>(R.id.createPollOptionsContainer)
        // Disable the disappearing animation for options
        val lt: LayoutTransition = LayoutTransition()
        // The same transition object is reused for choiceLimitLayout below, so both containers
        // animate children that appear but not children that are removed.
        lt.disableTransitionType(LayoutTransition.DISAPPEARING)
        optionsContainer.setLayoutTransition(lt)

        optionInputs = ArrayMap()

        //Initialize views and other objects
        pollEndCalendar = Calendar.getInstance()

        endTimeText = findViewById<TextView>(R.id.pollEndTime)
        questionInput = findViewById<TextInputEditText>(R.id.createPollQuestionInput)
        questionLayout = findViewById<TextInputLayout>(R.id.questionLayout)
        pollTypeGroup = findViewById<RadioGroup>(R.id.createPollTypeRadioGroup)
        questionTypeGroup = findViewById<RadioGroup>(R.id.pollQuestionTypeGroup)
        hideResultSwitch = findViewById<MaterialSwitch>(R.id.pollHideResultSwitch)
        progressBar = findViewById<ProgressBar>(R.id.createPollGroupLoadProgress)
        groupChip = findViewById<Chip>(R.id.pollGroupChip)
        submitButton = findViewById<ExtendedFloatingActionButton>(R.id.createPollSubmit)
        TooltipCompat.setTooltipText(submitButton, getString(R.string.button_label_submit))
        // Setup for End Time Layout
        val noEndTimeSwitch = findViewById<AppCompatCheckBox>(R.id.pollNoEndTimeCheckBox)
        endTimeLayout = findViewById<LinearLayout>(R.id.pollEndTimeSelector)
        // Setup for Vote Choice Limit Layout
        choiceLimitLayout = findViewById<LinearLayout>(R.id.pollVoteChoiceLimitLayout)
        choiceLimitDetails = findViewById<LinearLayout>(R.id.votingChoiceLimitDetails)
        minChoiceInput = findViewById<TextInputEditText>(R.id.pollMinChoiceInput)
        maxChoiceInput = findViewById<TextInputEditText>(R.id.pollMaxChoiceInput)
        noLimitCheckBox = findViewById<AppCompatCheckBox>(R.id.pollLimitNoOfChoiceCheckbox)
        choiceLimitLayout.setLayoutTransition(lt)
        // Poll types top level radio buttons
        val ipcPollRadio = findViewById<RadioButton>(R.id.createPollTypeIpc)
        val openPollRadio = findViewById<RadioButton>(R.id.createPollTypeOpen)
        val groupPollRadio = findViewById<RadioButton>(R.id.createPollTypeGroup)


        // Retrieving extras from intent
        if (intent != null && intent.getExtras() != null) {
            // Without extras, mode stays MODE_CREATE and groupId stays null.
            mode = intent.getExtras()!!.getInt("mode")
            groupId = intent.getExtras()!!.getString("groupId")
        }

        // Setup for common click listeners
        submitButton.setOnClickListener(CreatePollClickListener(this, 0))
        // Add text selected in another app
        if (intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT) != null) {
            // Text handed over by another app becomes the question with a question mark appended,
            // e.g. "Best lunch spot" becomes "Best lunch spot?".
            questionInput.setText(String.format("%s?", intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)))
        }
        // Add focus listener to poll question input
        questionInput.setOnFocusChangeListener(
            FocusErrorListener(
                questionInput,
                questionLayout,
                getString(R.string.form_alert_question_empty)
            )
        )

        // Any mode other than MODE_BUILD and MODE_BUILD_AGAIN gets an empty form; those two
        // prefill the form from extras.
        if (mode != MODE_BUILD_AGAIN && mode != MODE_BUILD) {
            // A preset group locks the poll type and the chip, selects the group type and starts
            // the membership check; the progress bar stays visible until a listener hides it.
            if (groupId != null) {
                // A group was passed in, so the poll is fixed to that group
                ipcPollRadio.setEnabled(false)
                openPollRadio.setEnabled(false)
                groupPollRadio.setEnabled(false)
                groupChip.setEnabled(false)
                groupChip.setCloseIconVisible(false)
                pollTypeGroup.check(R.id.createPollTypeGroup)
                checkGroupMembership(groupId!!)
            } else {
                // With no group there is nothing to load, so the progress bar is hidden at once.
                progressBar.setVisibility(View.GONE)
            }

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (questionInput.requestFocus()) {
                imm.showSoftInput(questionInput, InputMethodManager.SHOW_IMPLICIT)
            }

            // Initialize poll end time.
            pollEndCalendar = Calendar.getInstance()
            // The default end time is one day from now; askForDateAndTime can change it.
            pollEndCalendar.add(Calendar.DATE, 1) // Default poll end time is one day later
            endTimeText.setText(app.kotlin.jvm.internal.MiscHelpers.formatTime(pollEndCalendar.getTimeInMillis(), getApplicationContext()))

            // Two empty rows start the form; addOptionView reveals the submit button when the
            // count reaches 2.
            addOptionView(null, false)
            addOptionView(null, false)
        } else {
            // Rebuilding in place keeps the poll key, so the type and group controls are locked;
            // MODE_BUILD leaves them editable.
            if (mode == MODE_BUILD_AGAIN) {
                this.title = getString(R.string.edit_poll_title)
                ipcPollRadio.setEnabled(false)
                openPollRadio.setEnabled(false)
                groupPollRadio.setEnabled(false)
                groupChip.setEnabled(false)
                groupChip.setCloseIconVisible(false)
            }

            // The type falls back in order: IPC when the type extra is "IPC", group when a groupId
            // extra is present, otherwise open.
            if (intent.getExtras()!!.getString("type") != null && intent.getExtras()!!.getString("type") == "IPC") {
                pollTypeGroup.check(R.id.createPollTypeIpc)
                progressBar.setVisibility(View.GONE)
            } else if (intent.getExtras()!!.getString("groupId") != null) {
                groupId = intent.getExtras()!!.getString("groupId")
                pollTypeGroup.check(R.id.createPollTypeGroup)
                // The group chip appears only after checkGroupMembership confirms membership; a
                // non-member is switched to IPC by GroupCheckListener.
                checkGroupMembership(groupId!!)
            } else {
                pollTypeGroup.check(R.id.createPollTypeOpen)
                progressBar.setVisibility(View.GONE)
            }

            if (intent.getExtras()!!.getString("questionType") != null && intent.getExtras()!!
                    .getString("questionType") == "MC"
            ) {
                questionTypeGroup.check(R.id.questionTypeMC)
            }

            // getBoolean gives false when the extra is missing, which leaves the switch off.
            if (intent.getExtras()!!.getBoolean("hideResultTillEnd") == true) {
                hideResultSwitch.setChecked(true)
            }

            val endTime: Long = intent.getExtras()!!.getLong("endTimeMillis")
            // This value marks a poll without end time
            if (endTime == 8640000000000000L) {
                endTimeText.setText(getString(R.string.no_end_time_for_poll_hint))
                endTimeLayout.setEnabled(false)
                noEndTimeSwitch.setChecked(true)
            } else {
                endTimeText.setText(app.kotlin.jvm.internal.MiscHelpers.formatTime(endTime, getApplicationContext()))
            }

            // The calendar takes endTime in both cases, including the no-end marker, so an
            // unchanged form submits the same value.
            pollEndCalendar.setTimeInMillis(endTime)

            val question: String? = intent.getExtras()!!.getString("question", "")
            // The options extra must be present, because the !! throws when it is missing.
            val options: ArrayList<String?> = intent.getExtras()!!.getStringArrayList("options")!!
            val minChoice: Int = intent.getExtras()!!.getInt("minChoice")
            val maxChoice: Int = intent.getExtras()!!.getInt("maxChoice")
            val questionType: String? = intent.getExtras()!!.getString("questionType")
            questionInput.setText(question)
            // Option text from extras goes through util.OptionText.decode, and submitPoll applies util.OptionText.encode
            // before upload.
            for (option in options) {
                // Because giveFocus is true, focus moves row by row and ends, along with the soft
                // keyboard, on the last option.
                addOptionView(option, true)
            }

            if (questionType != null && questionType == "MC") {
                // The limit section is shown only when the multiple-voting preference is on; the
                // stored limits are loaded into the inputs either way.
                choiceLimitLayout.setVisibility(
                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.key_multiple_voting_settings), false))
                        View.VISIBLE
                    else View.GONE
                )
                // A zero for either bound means no limit; e.g. minChoice 2 with maxChoice 0 ticks
                // the no-limit box and hides the min and max inputs.
                if (minChoice == 0 || maxChoice == 0) {
                    choiceLimitDetails.setVisibility(View.GONE)
                    noLimitCheckBox.setChecked(true)
                } else {
                    choiceLimitDetails.setVisibility(View.VISIBLE)
                    minChoiceInput.setText(minChoice.toString())
                    maxChoiceInput.setText(maxChoice.toString())
                }
            }
        }

        // Setup for click listeners for poll settings layout
        groupChip.setOnClickListener(ClickDispatcher(this, 0))
        // Listeners are attached only after the prefill above, so the earlier check and setChecked
        // calls on questionTypeGroup, noEndTimeSwitch and noLimitCheckBox do not trigger them.
        groupChip.setOnCloseIconClickListener(ActionClickDispatcher(this, 0))
        ipcPollRadio.setOnClickListener(CreatePollClickListener(this, 1))
        openPollRadio.setOnClickListener(CreatePollButtonClickListener(this, 1))
        groupPollRadio.setOnClickListener(CreatePollActionClickListener(this, 1))
        noEndTimeSwitch.setOnCheckedChangeListener(CheckedDispatcher(this, 0))
        questionTypeGroup.setOnCheckedChangeListener(CreatePollRadioListener(this))
        noLimitCheckBox.setOnCheckedChangeListener(CreatePollCheckListener(this))
    }


    // Adds a new option input and gives it focus.
    fun addOptionOnClick(view: View?) {
        addOptionView(null,true)
    }

    // Adds an option input row, up to the option limit.
    fun addOptionView(optionText: String?, giveFocus: Boolean) {
        // Rows are added while optionCount is at most 8, which allows up to nine rows; the call
        // after that only shows the max-option snackbar.
        if (optionCount <= 8) {
            // The row is inflated with no parent and then added to optionsContainer, so the
            // activity-level findViewById calls below can reach its views.
            val layout = layoutInflater.inflate(R.layout.content_create_poll_add_option, null) as GridLayout
            // The row, its input, its input layout and its delete button all get the same id,
            // nextOptionId + 1, so the first row gets 1.
            layout.setId(nextOptionId + 1)
            layout.setRowCount(1)
            layout.setColumnCount(7)
            optionsContainer.addView(layout)
            // findViewById returns the first view carrying the template id. Earlier rows already
            // had their template ids replaced by numeric ids, so the lookup lands on the new row's
            // input.
            val editText = findViewById<EditText?>(R.id.pollOptionInput)
            editText!!.setId(nextOptionId + 1)
            val textInputLayout = findViewById<TextInputLayout>(R.id.optionLayout)
            textInputLayout.setId(nextOptionId + 1)
            if(optionText != null) {
                // Prefilled text is decoded here, and submitPoll encodes it again before upload.
                editText.setText(util.OptionText.decode(optionText))
            }
            // The key is the shared row id, the same id that is set on this row's delete button.
            optionInputs.put(nextOptionId + 1, editText)
            if (giveFocus) {
                if (editText.requestFocus()) {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        editText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }

            editText.setOnKeyListener(EnterKeyListener(this))
            editText.setOnFocusChangeListener(FocusErrorListener(
                    editText,
                    textInputLayout,
                    getString(R.string.form_alert_option_empty)
                )
            )
            val deleteOptionButton = findViewById<ImageButton?>(R.id.deleteOptionButton)
            TooltipCompat.setTooltipText(deleteOptionButton, getString(R.string.button_label_delete))
            deleteOptionButton!!.setId(nextOptionId + 1)
            deleteOptionButton.setOnClickListener(RemovePollOptionListener(this))

            // The submit button is revealed when the count becomes exactly 2, e.g. on the second
            // default row; later additions leave its visibility unchanged.
            optionCount++
            nextOptionId++

            if (optionCount == 2 && questionInput.getText() != null) submitButton.setVisibility(View.VISIBLE)
        } else Snackbar.make(
            coordinatorLayout,
            getString(R.string.max_option_alert),
            Snackbar.LENGTH_LONG
        ).show()
    }


    // Uploads the poll built from the form data
    fun submitPoll() {
        // Hiding the submit button first keeps a second tap from starting another upload while
        // this one runs.
        submitButton.setVisibility(View.GONE)
        Toast.makeText(this, getString(R.string.poll_uploading_toast), Toast.LENGTH_LONG).show()
        val user: FirebaseUser = FirebaseAuth.getInstance().currentUser

        val pollsNode: DatabaseReference = FirebaseDatabase.getInstance().getReference("polls")

        // push().key makes a new unique key on the client without writing anything. Rebuilding
        // reuses the pollKey extra, so setValue overwrites that poll.
        if (mode != MODE_BUILD_AGAIN) pollId = pollsNode.push().key
        else pollId = getIntent().getExtras()!!.getString("pollKey", "")

        // groupId is kept only while the chip is visible, and GroupNameLoadListener makes it
        // visible once membership is confirmed.
        if (groupChip.getVisibility() == View.GONE) groupId = null

        // Replace option inputs with copies holding the encoded option text
        for (entry in optionInputs.entries) {
            // Each value is replaced by a new, unattached EditText holding the encoded text, so
            // the visible inputs keep what the user typed while the Poll reads encoded strings;
            // replacing the value under an existing key leaves the key set unchanged.
            val tv = EditText(this)
            tv.setText(util.OptionText.encode(entry.value.getText().toString()))
            optionInputs.put(entry.key, tv)
        }

        val endTimeMillis: Long = pollEndCalendar.getTimeInMillis()

        // The question and options are trimmed of every character <= ' ', e.g. "  Yes\n" becomes
        // "Yes". hideResult is either true or null, never false.
        val poll = Poll(
            user.uid,
            questionInput.getText().toString().trim { it <= ' ' },
            optionInputs.values.stream().map { tv -> tv.getText().toString().trim { it <= ' ' } }.collect(
                Collectors.toCollection { ArrayList<String?>() }),
            "ongoing", endTimeMillis, groupId, (if (hideResultSwitch.isChecked()) true else null)
        )
        //If IPC poll is selected, set poll type "IPC" and set a anonymous user id as the creator
        if (findViewById<RadioButton?>(pollTypeGroup.getCheckedRadioButtonId())!!
                .getId() == R.id.createPollTypeIpc
        ) {
            // IPC polls store a fixed creator string instead of the uid, and the real uid is
            // written under anonymousCreators after upload. Only new polls get the suffix, e.g.
            // key K becomes K-IPC.
            poll.setType("IPC")
            poll.setCreatedBy("000PollscapeAnonymousUser")
            if (mode != MODE_BUILD_AGAIN) pollId = pollId + "-IPC"
        }
        // Choice limits are set only for MC polls with the multiple-voting preference on and the
        // no-limit box unticked; both inputs must then hold integers, because toInt throws on
        // other text.
        if (findViewById<RadioButton?>(questionTypeGroup.getCheckedRadioButtonId())!!
                .getId() == R.id.questionTypeMC
        ) {
            poll.setQuestionType("MC")
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(getString(R.string.key_multiple_voting_settings), false)
            ) {
                if (!noLimitCheckBox.isChecked()) {
                    poll.setMinChoice(minChoiceInput.getText().toString().toInt())
                    poll.setMaxChoice(maxChoiceInput.getText().toString().toInt())
                }
            }
        }

        // Upload to Firebase Database
        pollsNode.child(pollId!!).setValue(poll).addOnSuccessListener(OnSuccessListener { _: Void? ->
            if (mode != MODE_BUILD_AGAIN) {
                // These writes run only for new polls and only after the poll itself is saved. For
                // uid U and poll P they are subscriptions/U/P = true, plus anonymousCreators/P = U
                // for IPC polls and groupPolls/G/P = true for group polls.
                val updates = HashMap<String?, Any?>()
                updates.put("subscriptions/" + user.uid + "/" + pollId, true) // Subscribe poll-creator to poll
                //If this is a IPC poll, record the creator's user id
                if (poll.getType() != null && poll.getType() == "IPC") updates.put("anonymousCreators/" + pollId, user.uid)
                // For a group poll, register it in the group and increment the group's poll count
                if (poll.getGroupId() != null) {
                    updates.put(
                        "groupPolls/" + poll.getGroupId() + "/" + pollId,
                        true
                    ) //Register group poll to specified group
                    // ServerValue.increment adds 1 on the server, so two polls created at the same
                    // time both count.
                    updates.put("groups/" + groupId + "/pollsCount", ServerValue.increment(1L))
                }

                // updateChildren applies every collected path as one atomic multi-path write.
                FirebaseDatabase.getInstance().reference.updateChildren(updates) //Push updates
                FirebaseMessaging.c().i(pollId!!)
            }
            try {
                Toast.makeText(this, getString(R.string.poll_upload_success_toast), Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The status screen receives pollId and groupId. finish() runs only if startActivity
            // does not throw; if it throws, this screen stays open.
            val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val gotoStatusActivityIntent = Intent(this, PollStatusActivity::class.java)
            gotoStatusActivityIntent.putExtra("pollId", pollId)
            gotoStatusActivityIntent.putExtra("groupId", groupId)

            try {
                startActivity(gotoStatusActivityIntent, transitionOptions.toBundle())
                finish()
            } catch (exception: Exception) {
                // Ignore it
            }
        })
    }

    // Displays Date and Time dialog one after another.
    fun askForDateAndTime(view: View?) {
        // The pickers open on the current date and time, not on the stored end time, and the hour
        // and minute read here are also used for the later time dialog.
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)

        val onTimeSetListener: TimePickerDialog.OnTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
            public override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
                // Only hour and minute change here; seconds and milliseconds stay as
                // pollEndCalendar already held them.
                pollEndCalendar.set(Calendar.HOUR_OF_DAY, hour)
                pollEndCalendar.set(Calendar.MINUTE, minute)
                val sdf: DateFormat
                // The time format follows the device clock setting, e.g. 15:30 shows as "03:30 PM"
                // in 12-hour mode, and it is appended after the date text that the date listener
                // wrote.
                if (!android.text.format.DateFormat.is24HourFormat(this@CreatePollActivity)) sdf =
                    SimpleDateFormat("hh:mm a", Locale.getDefault())
                else
                    sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                endTimeText.append(" " + sdf.format(pollEndCalendar.getTime()))
                val error: String = getString(R.string.invalid_poll_time_alert)
                val now: Calendar = Calendar.getInstance()
                // The end time is compared with the moment the time is set; a value at or before
                // that moment puts an error on the text.
                if (pollEndCalendar.getTimeInMillis() <= now.getTimeInMillis()) endTimeText.setError(
                    error
                )
            }
        }

        val onDateSetListener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
            public override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                // The date fields are set first, and the date text ends in ", " so the time
                // listener can append to it.
                pollEndCalendar.set(Calendar.DAY_OF_MONTH, day)
                pollEndCalendar.set(Calendar.MONTH, month)
                pollEndCalendar.set(Calendar.YEAR, year)
                val dateSdf = SimpleDateFormat("dd MMM yyyy, ", Locale.getDefault())
                endTimeText.setText(dateSdf.format(pollEndCalendar.getTime()))
                // The time dialog opens only after a date is chosen, and its 12- or 24-hour mode
                // follows the device setting.
                if (!android.text.format.DateFormat.is24HourFormat(this@CreatePollActivity)) TimePickerDialog(
                    this@CreatePollActivity,
                    onTimeSetListener,
                    hour,
                    minute,
                    false
                )
                    .show()
                else
                    TimePickerDialog(
                        this@CreatePollActivity,
                        onTimeSetListener,
                        hour,
                        minute,
                        true
                    )
                        .show()
            }
        }

        DatePickerDialog(this, onDateSetListener, year, month, day).show()
    }

    // Checks whether the current user is a member of the given group. Signed out, the check
    // waits for the sign-in's answer in onActivityResult.
    fun checkGroupMembership(targetGroupId: String) {
        val user: FirebaseUser =
            FirebaseAuth.getInstance().currentUser ?: return
        // Reads groupMembers/<group>/<uid> once; GroupCheckListener uses the value to decide
        // between loading the group name and switching to IPC.
        val isMemberRef = FirebaseDatabase.getInstance().reference
            .child("groupMembers")
            .child(targetGroupId)
            .child(user.uid)

        isMemberRef
            .addListenerForSingleValueEvent(GroupCheckListener(this, targetGroupId))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 1 is the sign-in screen launched from onCreate; any result other than
        // RESULT_OK closes this screen.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                finish()
            } else if (groupId != null) {
                checkGroupMembership(groupId!!)
            }
        }
    }

    // Called when this activity is exited via back button
    override fun onBackPressed() {
        // Showing alert dialog informing user that any changes to the poll will not be saved
        val newFragment: DiscardChangesDialogFragment = DiscardChangesDialogFragment()
        val args = Bundle()
        args.putInt("mode", mode)
        newFragment.setArguments(args)
        // The back press is not passed to super, so this screen does not close here; the dialog
        // receives the mode in its arguments.
        newFragment.show(getSupportFragmentManager(), "discard_dialog")
    }

    // Called when this activity is exited via button on toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                // Showing alert dialog informing user that any changes to the poll will not be saved
                val newFragment: DiscardChangesDialogFragment = DiscardChangesDialogFragment()
                val args = Bundle()
                args.putInt("mode", mode)
                newFragment.setArguments(args)
                newFragment.show(getSupportFragmentManager(), "discard_dialog")
                // Returning true marks the up arrow as handled; other items go to the superclass.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Shows a bottom sheet listing the groups the user is subscribed to
    fun showGroupPickerDialog() {
        // The user is read once here and reused for every row's membership read below.
        val user: FirebaseUser =
            FirebaseAuth.getInstance().currentUser
        val groupPickDialogView: View =
            getLayoutInflater().inflate(R.layout.dialog_group_pick, null)

        val dialog =
            com.google.android.material.bottomsheet.BottomSheetDialog(this)
        dialog.setContentView(groupPickDialogView)
        groupPickDialog = dialog
        dialog.show()

        val groupPickDialogTitle =
            dialog.findViewById<TextView>(R.id.groupPickDialogTitle)
        val selectGroupButton =
            dialog.findViewById<Button>(R.id.dialogSelectGroupButton)
        val createGroupButton =
            dialog.findViewById<Button>(R.id.dialogCreateGroupButton)
        if (selectGroupButton != null) selectGroupButton.setOnClickListener(
            CreatePollButtonClickListener(this, 0))
        if (createGroupButton != null) createGroupButton.setOnClickListener(
            CreatePollActionClickListener(this, 0))

        // Matches group keys under groupSubscriptions/<uid> whose value is true; groupRef, which
        // points at groups/, is passed along with this query.
        val groupQuery: Query = FirebaseDatabase.getInstance().reference
            .child("groupSubscriptions/" + FirebaseAuth.getInstance().currentUser.uid)
            .orderByValue()
            .equalTo(true)
        val groupRef: DatabaseReference =
            FirebaseDatabase.getInstance().getReference("groups/")
        val options =
            K2.m_2(P1.b(groupQuery,
                groupRef, C4.k_2(Group::class.java)))
        // Each bound row starts its own single read of the user's membership in that group, then
        // hands the holder, group and group id to GroupLoadListener.
        groupAdapter =
            object : FirebaseRecyclerAdapter<Group, holders.GroupPickViewHolder>(options) {
                public override fun g(
                    groupViewHolder: holders.GroupPickViewHolder, i: Int, group: Group?) {
                    val currentGroupReference = f(i)
                    // The group id is the key of the row's database reference.
                    val currentGroupId: String = currentGroupReference.key
                    val isMemberRef: DatabaseReference =
                        FirebaseDatabase.getInstance().reference
                            .child("groupMembers")
                            .child(currentGroupId)
                            .child(user.uid)
                    isMemberRef
                        .addListenerForSingleValueEvent(
                            GroupLoadListener(this,
                                groupViewHolder,
                                group,
                                currentGroupId
                            )
                        )
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): holders.GroupPickViewHolder {
                    val view: View = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_group, parent, false)
                    return holders.GroupPickViewHolder(view)
                }
            }
        // The FirebaseUI adapter loads no rows until startListening is called.
        groupAdapter.startListening()
        val groupsRecyclerView =
            groupPickDialogView.findViewById<RecyclerView>(R.id.groupPickRecyclerView)
        groupsRecyclerView.setHasFixedSize(true)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(1)
        layoutManager.d1(true)
        layoutManager.e1(true)
        groupsRecyclerView.setLayoutManager(layoutManager)
        val displayMetrics: DisplayMetrics = getResources().getDisplayMetrics()
        // The minimum height is heightPixels / density / 2, e.g. 2400 / 3.0 / 2 = 400, passed to
        // setMinimumHeight.
        groupsRecyclerView.setMinimumHeight((displayMetrics.heightPixels / displayMetrics.density / 2).toInt())
        groupsRecyclerView.setAdapter(groupAdapter)
        dialog.setOnCancelListener(CancelDispatcher(this, 0))
    }

    // Shows info about limiting the number of choices.
    fun showChoiceLimitInfo(view: View?) {
        // Each info dialog is shown under its own fragment tag, which keeps the three dialogs
        // distinct in the fragment manager.
        DoNotShowAgainDialogFragment.newInstance(null, getText(R.string.vote_choice_limit_info)).show(
            this.getSupportFragmentManager(), "limit_no_of_choices_info_dialog"
        )
    }

    // Shows info about question types.
    fun showQuestionTypeInfo(view: View?) {
        DoNotShowAgainDialogFragment.newInstance(null, getText(R.string.question_type_info)).show(
            this.getSupportFragmentManager(), "question_type_info_dialog"
        )
    }

    // Shows info about voting types.
    fun showVotingTypeInfo(view: View?) {
        DoNotShowAgainDialogFragment.newInstance(null, getText(R.string.voting_type_info)).show(
            this.getSupportFragmentManager(), "voting_type_info_dialog"
        )
    }

    /**
     * MODE_CREATE is the only public mode. Any mode value other than the two private build modes
     * is handled as a fresh create form.
     */
    companion object {
        const val MODE_CREATE: Int = 0
        private const val MODE_BUILD_AGAIN: Int = 1
        private const val MODE_BUILD: Int = 2
    }
}
