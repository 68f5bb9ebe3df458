/* Stand-in for the identification library's base class of its field beans, which can't be had. */
package br.com.garbelor.beans;

public class BaseFieldBean {
}
