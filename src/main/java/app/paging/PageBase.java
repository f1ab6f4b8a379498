/*
 * Empty abstract subtype of Base for paging classes to extend.
 */
package app.paging;

import common.Base;

public abstract class PageBase extends Base {
}
