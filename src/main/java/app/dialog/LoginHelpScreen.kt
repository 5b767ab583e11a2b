/*
 * Shows a feedback sheet for login trouble: four fixed login problems as single-choice check rows,
 * a multi-line description field, an optional email field, and Submit and Q&A buttons. The options
 * come from questionOptions, and the current choice lives in selectedFlow, a MutableStateFlow that
 * QaDialog collects as Compose state and replaces with a one-item list when a row is checked. Text
 * for both fields is held in remembered TextFieldValue states and is read only when Submit is
 * tapped, which hands the selection, description and email to submitListener together. getContent
 * renders whatever FeedbackComposable builds from this screen, so the callbacks passed into
 * QaDialog are supplied from there.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.flow.MutableStateFlow
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger

/**
 * Dialog fragment whose UI is written in Compose; the three lifecycle hooks below are overridden
 * with empty bodies, so all behaviour comes from the composables.
 */
class LoginHelpScreen : BaseComposeDialogFragment() {

    /**
     * One selectable option: key is a fixed English label and contentResId is the string shown in
     * its row. Because this is a data class, list lookups such as contains compare all three
     * fields by value, not by reference.
     */
    data class WantInfo(
        val key: String,
        val contentResId: Int,
        val isCheck: Boolean = false
    )

    /**
     * Rows are shown in this order, top to bottom; the last entry reuses the generic
     * R.string.text_other text.
     */
    val questionOptions = arrayListOf(
        WantInfo(
            "Password Error",
            R.string.login_question_content1
        ),
        WantInfo(
            "Login Problem",
            R.string.login_question_content2,
        ),
        WantInfo(
            "LG x5 device",
            R.string.login_question_content3,
        ),
        WantInfo(
            "Other",
            R.string.text_other,
        )
    )

    /**
     * Holds the chosen options for the submit callback. It starts empty, so tapping Submit before
     * choosing passes an empty list, and after any tap it holds exactly one item.
     */
    val selectedFlow = MutableStateFlow<ArrayList<WantInfo>>(arrayListOf())

    /**
     * The tag of the login that sent the user here, set by the login dialog.
     */
    var searchTag: String = ""

    /**
     * The login dialog's login callback (premium tag, login tag), handed over with the tag.
     */
    var loginCallback: ((String, String) -> Unit)? = null

    override fun prepareDialog() {
    }

    override fun onDialogShown() {
    }

    override fun onDialogLayoutReady() {
    }

    /**
     * FeedbackComposable is built with this screen and its result is invoked at once as the
     * dialog's composable content.
     */
    override fun getContent(): @Composable () -> Unit = {
        FeedbackComposable(this)()
    }

    /**
     * Draws the whole sheet. Selection is read from and written to listSelectedFlow, while the two
     * text fields keep their own remembered state, which is reset if this composable leaves
     * composition.
     */
    @Composable
    fun QaDialog(
        arrayList: ArrayList<WantInfo>,
        listSelectedFlow: MutableStateFlow<ArrayList<WantInfo>>,
        closeListener: () -> Unit,
        qaListener: () -> Unit,
        submitListener: (List<WantInfo>, String, String) -> Unit
    ) {
        // Collecting as state recomposes the check rows each time a new list is assigned to the
        // flow.
        val listSelected by listSelectedFlow.collectAsState()
        val nameState = remember { mutableStateOf(TextFieldValue()) }
        val emailState = remember { mutableStateOf(TextFieldValue()) }

        Column(modifier = Modifier.fillMaxSize()) {
            // Leaves a 50dp gap above the white sheet, so its rounded top corners show against the
            // dialog's backdrop.
            Spacer(modifier = Modifier.height(50.dp))
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {
                val (contentRef, qaRef, submitRef) = createRefs()
                val (titleRef, closeRef) = createRefs()

                Text(
                    text = stringResource(R.string.table_feedback),
                    modifier = Modifier.constrainAs(titleRef) {
                        top.linkTo(parent.top, 18.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    color = colorResource(R.color.black_1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Image(
                    painter = painterResource(R.mipmap.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(closeRef) {
                            top.linkTo(parent.top, 14.dp)
                            end.linkTo(parent.end, 11.dp)
                        }
                        .width(30.dp)
                        .height(30.dp)
                        .clickable {
                            closeListener()
                        },
                    contentScale = ContentScale.Inside
                )
                // Spans from the title's bottom to the sheet's bottom with fillToConstraints,
                // giving the scrolling content a bounded height. The Submit and Q&A boxes are
                // declared later in the same ConstraintLayout, so they are drawn over this box.
                Box(
                    modifier = Modifier
                        .constrainAs(contentRef) {
                            top.linkTo(titleRef.bottom)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxSize()
                ) {
                    // Only this inner layout scrolls; the title, close icon and buttons stay
                    // fixed.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                    ) {
                        val (questionTitleRef, optionsRef) = createRefs()

                        Text(
                            text = stringResource(R.string.login_question_title),
                            modifier = Modifier
                                .constrainAs(questionTitleRef) {
                                    top.linkTo(parent.top, 27.dp)
                                    start.linkTo(parent.start, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                }
                                .fillMaxWidth(),
                            color = colorResource(R.color.black_1),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Options are constrained only at the top, 5dp below the question title;
                        // each CheckItem applies its own 16dp side padding to match the title and
                        // fields.
                        Column(modifier = Modifier.constrainAs(optionsRef) {
                            top.linkTo(questionTitleRef.bottom, 5.dp)
                        }) {
                            // A row shows as checked when an equal WantInfo is in the collected
                            // selection.
                            arrayList.forEach { wantInfo ->
                                CheckItem(
                                    wantInfo = wantInfo,
                                    checked = listSelected.contains(wantInfo),
                                    checkListener = { isChecked ->
                                        // Only one option is selected at a time
                                        if (isChecked) {
                                            // A new list is assigned instead of mutating the
                                            // current one, because StateFlow emits only when a
                                            // value unequal to the current one is set. Unchecking
                                            // (isChecked false) is ignored, so a chosen option
                                            // cannot be cleared by tapping it again, only replaced
                                            // by another.
                                            listSelectedFlow.value = arrayListOf(wantInfo)
                                        }
                                    }
                                )
                            }
                        }

                        val (questionInputRef, emailInputRef, bottomSpaceRef) = createRefs()

                        // Description field: at least 6 lines tall and capped at 1000 characters
                        // by InputField.
                        InputField(
                            textState = nameState,
                            minLines = 6,
                            hintResId = R.string.login_question_input_tip,
                            modifier = Modifier
                                .constrainAs(questionInputRef) {
                                    top.linkTo(optionsRef.bottom, 8.dp)
                                    start.linkTo(parent.start, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                }
                                .fillMaxWidth(),
                            limit = 1000,
                        )
                        // Email field: starts one line tall, but singleLine is false, so it can
                        // grow with wrapped or multi-line text.
                        InputField(
                            textState = emailState,
                            minLines = 1,
                            hintResId = R.string.email_optional,
                            modifier = Modifier
                                .constrainAs(emailInputRef) {
                                    top.linkTo(questionInputRef.bottom, 8.dp)
                                    start.linkTo(parent.start, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                }
                                .fillMaxWidth(),
                            limit = 1000,
                        )
                        // The submit and Q&A buttons are drawn over the bottom of this scrolling
                        // area (25 + 52 + 8 + 40 = 125dp from the bottom). This spacer adds 125dp
                        // of scroll room below the email field.
                        Spacer(
                            modifier = Modifier
                                .height(125.dp)
                                .constrainAs(bottomSpaceRef) {
                                    // Linking to both the email field and the parent bottom closes
                                    // the vertical chain, so the scrolling layout is as tall as
                                    // its content plus the 125dp spacer.
                                    top.linkTo(emailInputRef.bottom)
                                    bottom.linkTo(parent.bottom)
                                    width = Dimension.fillToConstraints
                                }
                                .fillMaxWidth()
                        )
                    }
                }
                // Submit button, 25dp above the sheet bottom with 44dp side insets; its height
                // plus that margin makes up part of the 125dp reserved by the spacer.
                Box(
                    modifier = Modifier
                        .height(52.dp)
                        .constrainAs(submitRef) {
                            start.linkTo(parent.start, 44.dp)
                            end.linkTo(parent.end, 44.dp)
                            bottom.linkTo(parent.bottom, 25.dp)
                            width = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                        .background(colorResource(R.color.colorAccent), RoundedCornerShape(12.dp))
                        .clickable {
                            // Values are read at tap time and passed without validation, so blank
                            // fields arrive as empty strings and the selection may be empty.
                            submitListener(listSelected, nameState.value.text, emailState.value.text)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.submit),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Q&A link, placed 8dp above the Submit button. Because padding comes before
                // clickable, only the inner 20dp-tall area inside the 10dp padding responds to
                // taps, and indication null turns off the ripple.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .constrainAs(qaRef) {
                            start.linkTo(parent.start, 44.dp)
                            end.linkTo(parent.end, 44.dp)
                            bottom.linkTo(submitRef.top, 8.dp)
                            width = Dimension.fillToConstraints
                        }
                        .padding(10.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            qaListener()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row {
                        Image(
                            painter = painterResource(R.drawable.ic_browser_qa),
                            contentDescription = null,
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.Inside
                        )
                        Spacer(
                            modifier = Modifier
                                .width(6.dp)
                                .fillMaxHeight()
                        )
                        Text(
                            text = stringResource(R.string.qa),
                            color = colorResource(R.color.colorAccent),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    /**
     * One option row. The whole padded row is the tap target, and it reports the opposite of its
     * current state, leaving the decision to the caller.
     */
    @Composable
    fun CheckItem(
        wantInfo: WantInfo,
        checked: Boolean,
        checkListener: (Boolean) -> Unit
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable {
                    // Passes the negated state; with QaDialog's listener, a tap on an already
                    // checked row sends false and changes nothing.
                    checkListener(!checked)
                }
        ) {
            val (iconRef, textRef) = createRefs()

            // The icon is tied to both the top and the bottom of the row, so it sits vertically
            // centred beside text that may wrap to several lines.
            Image(
                painter = painterResource(
                    if (checked) R.drawable.ic_check_btn_checked else R.drawable.ic_check_btn_normal
                ),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .width(20.dp)
                    .height(20.dp)
            )
            // Text starts 10dp after the icon and takes the remaining width, so long option
            // strings wrap inside the row.
            Text(
                text = stringResource(wantInfo.contentResId),
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(iconRef.end, 10.dp)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(R.color.black_1),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    /**
     * Stateless text field that writes into the caller's MutableState, so the caller can read the
     * text later, as QaDialog does on Submit.
     */
    @Composable
    fun InputField(
        textState: MutableState<TextFieldValue>,
        minLines: Int,
        hintResId: Int,
        modifier: Modifier,
        limit: Int
    ) {
        // Both border colours are transparent, so the outlined field appears as a borderless grey
        // box with 12dp rounded corners.
        OutlinedTextField(
            value = textState.value,
            singleLine = false,
            onValueChange = { newValue ->
                // Input longer than the limit is ignored
                if (newValue.text.length <= limit) {
                    // An edit of exactly limit characters is accepted. An edit that would exceed
                    // it is dropped whole, not trimmed: with 990 characters and a 20-character
                    // paste, 1010 > 1000, so the text stays at 990.
                    textState.value = newValue
                }
                AppLogger.debug { "onValueChange: ${newValue.text}" }
            },
            modifier = modifier,
            textStyle = TextStyle(color = colorResource(R.color.black_1), fontSize = 14.sp),
            placeholder = {
                Text(
                    text = stringResource(hintResId),
                    color = colorResource(R.color.color939399),
                    fontSize = 14.sp
                )
            },
            minLines = minLines,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(R.color.colorECEEF0),
                cursorColor = colorResource(R.color.black_1),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            ),
        )
    }
}
