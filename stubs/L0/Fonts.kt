// Facades: Compose ui-text's font resource loader and font family resolver under the obfuscated
// names app/text's copy of Compose's Paragraph functions gives them.
package L0

@Suppress("DEPRECATION")
typealias q_2 = androidx.compose.ui.text.font.Font.ResourceLoader

typealias u_2 = androidx.compose.ui.text.font.FontFamily.Resolver
