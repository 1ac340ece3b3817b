// Facade: Kotlin's Deprecated under the obfuscated name app/text's copy of Compose's Paragraph
// functions gives it (the overloads that take ellipsis as a Boolean); it keeps no message.
package ra

@MustBeDocumented
annotation class a_2
