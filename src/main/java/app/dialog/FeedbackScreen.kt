/*
 * Builds a feedback form in Compose: a white panel with rounded top corners under a 50dp gap,
 * holding a title, a close icon, a scrollable body and a submit button pinned over the body's
 * bottom edge. The caller owns the selected options in a MutableStateFlow. FeedbackScreen collects
 * that flow to draw check states and writes a fresh ArrayList back on every toggle. The three text
 * entries live in local remembered state and are read only when submit is tapped, then passed to
 * submitListener together with the current selection. CheckRow and TextInputField hold no state of
 * their own; they report changes back to the state they are given.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import selnevia.instagram.video.downloader.photo.ig.R
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger
import app.dialog.InputTextChangeLogger
import app.dialog.LoginHelpScreen.WantInfo

/**
 * Renders the form; arrayList is the full option list in display order, and listSelectedFlow is
 * both the source and the sink of the selection.
 */
@Composable
fun FeedbackScreen(
    arrayList: ArrayList<WantInfo>,
    listSelectedFlow: MutableStateFlow<ArrayList<WantInfo>>,
    closeListener: () -> kotlin.Unit,
    submitListener: (List<WantInfo>, String, String, String) -> kotlin.Unit,
) {
    // Plain remember keeps the text across recompositions, but the text is lost if this composable
    // leaves composition or the activity is recreated.
    val suggestion = remember { mutableStateOf(TextFieldValue("")) }
    val content = remember { mutableStateOf(TextFieldValue("")) }
    val email = remember { mutableStateOf(TextFieldValue("")) }
    // Recomposes whenever the flow emits a new list, and collects only while the lifecycle is at
    // least started.
    val selectedList by listSelectedFlow.collectAsStateWithLifecycle()
    // Drives whether the free-text suggestion field is shown; it matches by key, not by object
    // identity.
    val isOtherChecked = selectedList.any { it.key == "other" }

    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        ) {
            val (contentRef, submitRef) = createRefs()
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
                fontWeight = FontWeight.SemiBold,
            )
            // A 30dp close target with no content description; tapping it only forwards to
            // closeListener.
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(closeRef) {
                        top.linkTo(parent.top, 14.dp)
                        end.linkTo(parent.end, 11.dp)
                    }
                    .size(30.dp)
                    .clickable {
                        closeListener()
                    },
                contentScale = ContentScale.Inside,
            )
            // 可滚动的内容区域，位于标题下方
            Box(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        // The body spans from the title's bottom to the panel's bottom. With
                        // fillToConstraints its height is the remaining space, which gives the
                        // inner verticalScroll a bounded viewport.
                        top.linkTo(titleRef.bottom)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxSize(),
            ) {
                // Wraps its content height and scrolls inside the bounded Box; the submit button
                // is drawn over its lower part.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                ) {
                    val (afterDownloadRef, checkListRef, otherRef) = createRefs()
                    Text(
                        text = stringResource(R.string.feedback_after_download),
                        modifier = Modifier
                            .constrainAs(afterDownloadRef) {
                                top.linkTo(parent.top, 27.dp)
                                start.linkTo(parent.start, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            }
                            .fillMaxWidth(),
                        color = colorResource(R.color.black_1),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Column(
                        modifier = Modifier.constrainAs(checkListRef) {
                            top.linkTo(afterDownloadRef.bottom, 5.dp)
                        },
                    ) {
                        // Each row's checked state comes from selectedList.contains, so it relies
                        // on WantInfo equality.
                        arrayList.forEach { it ->
                            CheckRow(
                                it,
                                selectedList.contains(it)
                            ) { checked ->
                                if (checked){
                                    // 最多可选中总数的一半
                                    val newList = ArrayList(listSelectedFlow.value)
                                    // Integer division sets the cap. For 7 options the cap is 7/2
                                    // = 3, so a fourth tap is ignored and the row stays unchecked.
                                    // For a single option the cap is 0, so nothing can be
                                    // selected.
                                    if (listSelectedFlow.value.size<arrayList.size/2){
                                        // No duplicate check is needed here, because CheckRow
                                        // passes true only when the row is currently unchecked.
                                        newList.add(it)
                                        listSelectedFlow.value=newList
                                    }
                                }
                                else{
                                    val newList = ArrayList(listSelectedFlow.value)
                                    // remove takes out the first equal element. If the element is
                                    // absent, the copy equals the old list and the flow does not
                                    // emit.
                                    newList.remove(it)
                                    listSelectedFlow.value=newList
                                }
                            }
                        }
                    }
                    // Hiding the field does not clear suggestion, so text typed before unchecking
                    // "other" is still passed to submitListener.
                    if (isOtherChecked) {
                        TextInputField(
                            suggestion,
                            1,
                            R.string.suggestion_other_tip,
                            Modifier
                                .constrainAs(otherRef) {
                                    top.linkTo(checkListRef.bottom, 10.dp)
                                    start.linkTo(parent.start, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                }
                                .fillMaxWidth(),
                            500,
                        )
                    } else {
                        // This zero-height placeholder keeps otherRef bound in both branches, so
                        // the divider's link to otherRef.bottom always resolves.
                        Spacer(
                            modifier = Modifier
                                .height(0.dp)
                                .constrainAs(otherRef) {
                                    top.linkTo(checkListRef.bottom, 0.dp)
                                    width = Dimension.fillToConstraints
                                }
                                .fillMaxWidth(),
                        )
                    }
                    val (dividerRef, issuesLabelRef, issuesInputRef, emailRef, bottomSpaceRef) = createRefs()
                    // A 0.5dp spacer whose background color draws the separator line.
                    Spacer(
                        modifier = Modifier
                            .height(0.5.dp)
                            .constrainAs(dividerRef) {
                                top.linkTo(otherRef.bottom, 24.dp)
                                start.linkTo(parent.start, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            }
                            .background(colorResource(R.color.colorE1E3E5))
                            .fillMaxWidth(),
                    )
                    Text(
                        text = stringResource(R.string.feedback_issues_label),
                        modifier = Modifier
                            .constrainAs(issuesLabelRef) {
                                top.linkTo(dividerRef.bottom, 24.dp)
                                start.linkTo(parent.start, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            }
                            .fillMaxWidth(),
                        color = colorResource(R.color.black_1),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The issue description shows at least 6 lines and accepts up to 1000
                    // characters.
                    TextInputField(
                        content,
                        6,
                        R.string.feedback_issues_tip,
                        Modifier
                            .constrainAs(issuesInputRef) {
                                top.linkTo(issuesLabelRef.bottom, 8.dp)
                                start.linkTo(parent.start, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            }
                            .fillMaxWidth(),
                        1000,
                    )
                    // The email field is a single line with a 1000-character limit; no format
                    // check is done here.
                    TextInputField(
                        email,
                        1,
                        R.string.email_optional,
                        Modifier
                            .constrainAs(emailRef) {
                                top.linkTo(issuesInputRef.bottom, 8.dp)
                                start.linkTo(parent.start, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            }
                            .fillMaxWidth(),
                        1000,
                    )
                    // 底部留白，避免内容被提交按钮遮挡
                    Spacer(
                        modifier = Modifier
                            .height(101.dp)
                            .constrainAs(bottomSpaceRef) {
                                // Linking to both emailRef and the parent bottom closes the
                                // vertical chain, so the wrapped height includes this spacer. The
                                // spacer is 101dp tall, while the button takes 52dp plus a 25dp
                                // bottom margin (77dp), which leaves 24dp of clear space under the
                                // email field when scrolled to the end.
                                top.linkTo(emailRef.bottom)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                            }
                            .fillMaxWidth(),
                    )
                }
            }
            // Pinned 25dp above the panel's bottom with 44dp side insets. It sits in the outer
            // layout, so it stays fixed while the body scrolls beneath it.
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
                        // Passes the selection as last collected plus the current text of each
                        // field. Untouched fields arrive as empty strings, and no validation
                        // happens before the callback.
                        submitListener(selectedList, suggestion.value.text, content.value.text, email.value.text)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(text = stringResource(R.string.submit), color = Color.White, fontSize = 16.sp)
            }
        }
    }
}

/**
 * Draws one option row where the whole padded row is the tap target. A tap asks for the opposite
 * of isChecked, and the icon changes only if the caller recomposes with a new isChecked value.
 */
@Composable
fun CheckRow(wantInfo: WantInfo, isChecked: Boolean, checkListener: (Boolean) -> kotlin.Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable { checkListener(!isChecked) },
    ) {
        val (iconRef, textRef) = createRefs()
        Image(
            painter = painterResource(id = if (isChecked) R.drawable.ic_check_btn_checked else R.drawable.ic_check_btn_normal),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    // Top and bottom links center the 20dp icon vertically within the row.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(20.dp)
        )
        // The label fills the width between the icon and the row's end, so long strings wrap
        // instead of overlapping the icon.
        Text(
            text =stringResource(id = wantInfo.contentResId),
            modifier = Modifier.constrainAs(textRef) {
                start.linkTo(iconRef.end, 10.dp)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.black_1),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Renders a rounded, filled text field with no indicator line, writing accepted edits into the
 * caller's state. lines sets only the minimum height, so the field grows with its content.
 * maxLength is counted in the text's string length.
 */
@Composable
fun TextInputField(
    textState: MutableState<TextFieldValue>,
    lines: Int,
    @StringRes hintResId: Int,
    modifier: Modifier,
    maxLength: Int,
) {
    TextField(
        value = textState.value,
        onValueChange = { newValue ->
            if (newValue.text.length <= maxLength) { // 执行字符长度限制逻辑
                textState.value = newValue
            }
        },
        modifier = modifier,
        textStyle = TextStyle(color = colorResource(R.color.black_1), fontSize = 14.sp),
        placeholder = {
            Text(
                text = stringResource(hintResId),
                color = colorResource(R.color.color939399),
                fontSize = 14.sp,
            )
        },
        minLines = lines,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = colorResource(R.color.colorECEEF0),
            cursorColor = colorResource(R.color.black_1),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
