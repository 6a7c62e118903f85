#!/bin/bash
# Makes R (for the app's packages and each library's) and target/resources.ap_ with Debian's aapt.
# Usage: aapt.sh <src/main> <libs/target> <app/target>
set -e
main=$1; libs=$2; out=$3
mkdir -p "$out/generated-sources/r" "$main/assets"
args=()
while read -r d; do [ -n "$d" ] && args+=(-S "$d"); done < "$libs/aar-res-dirs.txt"
# The libraries' assets (e.g. the date picker's fonts) go in beside the app's own.
while read -r d; do [ -n "$d" ] && args+=(-A "$d"); done < "$libs/aar-asset-dirs.txt"
# The R packages this code imports, besides the libraries' own.
own=com.oblabex.renter.base:com.oblabex.renter.common:com.oblabex.renter.custom:com.oblabex.renter.maps
own=$own:com.oblabex.renter.message:com.oblabex.renter.room:com.oblabex.renter.wallet:com.oblabex.zxing
own=$own:com.fenrezo.acn.im:com.garmetor.lib.payment:com.brarato.yxr_baidu_map
# Packages whose classes name their own package's R (no hand-written R there).
own=$own:com.brarato.yxr_im:com.calroria.chatinput:com.garmetor.hybrid.mgwebkit:com.garmetor.lib.mgutils
own=$own:com.garmetor.payment:com.garmetor.widget.mgchannelview:com.garmetor.widget.mgfilterdownview
own=$own:com.garmetor.widget.mgitem:com.garmetor.widget.mglinkedlist:com.garmetor.widget.mgsplashview
own=$own:com.garmetor.widget.mgmultistatus:com.oblabex.library
# Library modules whose sources use their own package's R without an import.
own=$own:com.garmetor.widget.mgfilterdownview:com.garmetor.hybrid.mgwebkit:com.garmetor.widget.mgchannelview:com.garmetor.widget.mgmultistatus:com.calroria.chatinput:com.calroria.messagelist
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$own:$(cat "$libs/aar-packages.txt")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
