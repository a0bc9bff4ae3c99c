/*
 * Checks IdCardValidator.isValid and IdCardRuleChecker.isRestricted using fixed ID strings and
 * explicit numbers, so the results do not depend on the current date. isRestricted takes a rule
 * text, an ID and two numbers. The rule text is either a comma-separated list of prefixes or an
 * age limit.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The real-name forms' ID checks: format, check character and birth date, then the block rule. */
public class IdCardRulesTest {

    @Test
    public void acceptsOnlyWellFormedIdsWithTheRightCheckCharacter() {
        // A trailing X is accepted in the last position.
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("320106199003072915"));
        // This ID differs from the valid one above only in its last character, so it is the check
        // character that fails.
        assertFalse(IdCardValidator.isValid("320106199003072914"));
        assertFalse(IdCardValidator.isValid("32010619900230291X"));
        // At 16 characters, this ID is two short of the 18 the valid ones have.
        assertFalse(IdCardValidator.isValid("3201061990030729"));
        // null is rejected with false rather than an exception.
        assertFalse(IdCardValidator.isValid(null));
    }

    @Test
    public void blockRuleMatchesRegionPrefixesAndAgeLimits() {
        String minor = "440304201001011233";
        String adult = "320106199003072915";
        // Prefixes are separated by a comma and a space, and the minor's ID begins with 4403.
        assertTrue(IdCardRuleChecker.isRestricted("4403, 5101", minor, 2026, 1216));
        // The adult's ID does not begin with 4403.
        assertFalse(IdCardRuleChecker.isRestricted("4403", adult, 2026, 1216));
        assertTrue(IdCardRuleChecker.isRestricted("age<18", minor, 2026, 1216));
        // With the same ID and rule, the result is false at 2028 and 101 but true at 2027 and
        // 1231, so the age check depends on both numbers together.
        assertFalse(IdCardRuleChecker.isRestricted("age<18", minor, 2028, 101));
        assertTrue(IdCardRuleChecker.isRestricted("age<18", minor, 2027, 1231));
        // A rule made only of spaces restricts nothing.
        assertFalse(IdCardRuleChecker.isRestricted("  ", minor, 2026, 1216));
    }
}
