package c.c.b.a.a;

/**
 * Stand-in for the native-templates NativeTemplateStyle (obfuscated c.c.b.a.a.a_2).
 */
public class a_2 {
}
