/*
 * Builds a ComposeView that shows an ad WebView screen, offered as a function object that callers
 * invoke with the context, web view, close-state flow, callbacks and layout options. Each call
 * creates a new view. Inside AdRendererTheme, its content seeds a Compose state from canClose and
 * pushes later changes of that state back into the flow. It then hands that state, the callbacks
 * and the close button produced by the content lambda to AdWebViewScreen, together with the
 * timeout.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdWebViewConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdRendererTheme
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ui.button.RenderedButton
import kc.v_2
import kotlinx.coroutines.flow.MutableStateFlow
import z.k_2

/**
 * The content lambda runs during composition and returns the composable used as the close button,
 * while timeoutMillis is passed on unchanged by every invoke.
 */
internal class ComposeWebViewFactory(
    private val timeoutMillis: Long,
    private val content: @Composable () -> (
        @Composable k_2.(
            Boolean,
            Boolean,
            () -> Unit,
            (RenderedButton) -> Unit,
            Boolean,
            v_2,
            v_2,
        ) -> Unit
    ),
) : (
        Context,
        WebView,
        Int,
        MutableStateFlow<Boolean>,
        (RenderedButton) -> Unit,
        () -> Unit,
        AdWebViewConfig?,
        Dp,
        Boolean,
    ) -> ComposeView {
    override fun invoke(
        context: Context,
        webView: WebView,
        index: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (RenderedButton) -> Unit,
        onClose: () -> Unit,
        webViewConfig: AdWebViewConfig?,
        clip: Dp,
        fullScreen: Boolean,
    ): ComposeView =
        ComposeView(context).apply {
            setId(2131428397)

            setContent {
                AdRendererTheme {
                    // Read from canClose only at first composition, so later outside writes to the
                    // flow do not reach this state.
                    val hack = remember { mutableStateOf(canClose.value) }

                    // Mirrors the local compose state back into the canClose flow.
                    LaunchedEffect(Unit) {
                        // snapshotFlow emits the current value first, so the seeded value is
                        // written back once, then each distinct change follows.
                        snapshotFlow { hack.value }.collect {
                            canClose.value = it
                        }
                    }

                    val closeButton = content()

                    // Gets the mutable state rather than the flow, so any change the screen makes
                    // to it reaches canClose through the effect above.
                    AdWebViewScreen(
                        webView,
                        index,
                        hack,
                        onButtonRendered,
                        onClose,
                        timeoutMillis = timeoutMillis,
                        closeButton = closeButton,
                        webViewConfig = webViewConfig,
                        clip = clip,
                        fullScreen = fullScreen,
                    )
                }
            }
        }
}
