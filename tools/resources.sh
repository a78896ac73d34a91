#!/usr/bin/env bash
# Build step: unzip the AARs, make the resource package and every R with Debian's aapt,
# then move the package id from 0x7f to 0x70 (what aapt2's --package-id 0x70 would do).
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
A="$T/aars"; R="$T/generated-sources/r"
C="$T/classes"
mkdir -p "$C" "$R"
res=(); pkgs=()
for f in "$A"/*.aar; do
  n=$(basename "$f" .aar); d="$A/$n"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  fi
  # test-only AARs stay out of the main classes (surefire adds them)
  case "$n" in monitor|espresso-idling-resource) ;; *) [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$C" -x 'META-INF/MANIFEST.MF' ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$R"; mkdir -p "$R"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$R" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
java "$B/tools/PackageId.java" "$T/resources.ap_" "$R"
